/*
 * Fills a conversion screen with two formulas relating E, C and U, and a legend for the three
 * symbols.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;

import expression.Expression;
import expression.Fraction;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaConversioneAhKwh extends FragmentFormulaBase2 {

    @Override
    public final void showFormulas() {
        // C = 100 and U = 12 give E = 100 * 12 / 1000 = 1.2.
        Expression formula1 = new Expression(new Object[]{"E =",
                new Fraction("C * U", 1000)});
        ((ExpressionView) binding.formula1).setEspressione(formula1);

        // The inverse: E = 1.2 and U = 12 give C = 1.2 * 1000 / 12 = 100.
        Expression formula2 = new Expression(new Object[]{"C =",
                new Fraction("E * 1000", "U")});
        ((ExpressionView) binding.formula2).setEspressione(formula2);

        DefaultValues dv = new DefaultValues(requireContext(), 9);
        // addEntry runs first, so whatever it records for E comes before the C entry.
        dv.add("C", 2131952129,
                FormulaHelper.addEntry(2131954315, dv, "E", 2131952426, 2131954261));
        dv.add("U", 2131954123, 2131954366);
        ((TextView) binding.legendaTextview).setText(dv.build());
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
