/*
 * Shows two formulas that scale a capacitor's reactive power by the squared voltage ratio and the
 * frequency ratio. It also fills their legend, then hides the progress bar and reveals the scroll
 * view. Everything goes through the inherited binding field within showFormulas.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Brackets;
import expression.Expression;
import expression.Fraction;
import expression.Variable;

import S0.d_2;

import binding.FormulaTemperaturaCavoBinding;

import defaults.DefaultValues;

import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaPotenzaResaCondensatore extends FragmentFormulaBase2 {
    /**
     * The two formulas are inverses of each other. The first gives the required power Q_r from the
     * capacitor's Q_c, and the second swaps every ratio to give Q_c from Q_r.
     */
    @Override
    public final void showFormulas() {
        // Q_r = Q_c·(U_in/U_c)²·(f_in/f_c). A capacitor with Q_c = 10 at U_c = 400 and f_c = 50,
        // used at U_in = 400 and f_in = 60, gives Q_r = 10·1·1.2 = 12.
        FormulaTemperaturaCavoBinding binding = this.binding;
        d_2.N(binding);
        ((ExpressionView) binding.requiredPowerExpressionView).setEspressione(new Expression(new Variable(1, "Q", "r"), "=", new Variable(1, "Q", "c"), new Variable(0, new Brackets(new Fraction(new Variable(1, "U", "in"), new Variable(1, "U", "c"))), 2), "*", new Fraction(new Variable(1, "f", "in"), new Variable(1, "f", "c"))));
        FormulaTemperaturaCavoBinding binding2 = this.binding;
        d_2.N(binding2);
        ((ExpressionView) binding2.capacitorPowerExpressionView).setEspressione(new Expression(new Variable(1, "Q", "c"), "=", new Variable(1, "Q", "r"), new Variable(0, new Brackets(new Fraction(new Variable(1, "U", "c"), new Variable(1, "U", "in"))), 2), "*", new Fraction(new Variable(1, "f", "c"), new Variable(1, "f", "in"))));
        // Legend of the symbols used in the formulas
        DefaultValues build = new DefaultValues(requireContext(), 9);
        // Each entry pairs the capacitor-side symbol with its counterpart through formatSymbol,
        // giving three entries that cover six symbols. Within a pair, both halves get the same
        // trailing integer argument.
        build.add("Q<sub><small>c</sub></small>", 2131953802, FormulaHelper.formatSymbol(2131954313, build, "Q<sub><small>r</sub></small>", 2131953808, 2131954313));
        build.add("U<sub><small>c</sub></small>", 2131954128, FormulaHelper.formatSymbol(2131954366, build, "U<sub><small>in</sub></small>", 2131954124, 2131954366));
        build.add("f<sub><small>c</sub></small>", 2131952494, FormulaHelper.formatSymbol(2131954286, build, "f<sub><small>in</sub></small>", 2131952492, 2131954286));
        FormulaTemperaturaCavoBinding binding3 = this.binding;
        d_2.N(binding3);
        ((TextView) binding3.legendaTextview).setText(build.build());
        // The progress bar is set to View.GONE (8) and the scroll view to View.VISIBLE (0) only
        // after both expressions and the legend are set.
        FormulaTemperaturaCavoBinding binding4 = this.binding;
        d_2.N(binding4);
        ((ProgressBar) binding4.progressBar).setVisibility(8);
        FormulaTemperaturaCavoBinding binding5 = this.binding;
        d_2.N(binding5);
        ((ScrollView) binding5.scrollview).setVisibility(0);
    }
}
