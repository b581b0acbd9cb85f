/*
 * Shows four formulas for P, one for each of the DC, single-phase, two-phase and three-phase
 * cases, each ending in "* η". It then fills a symbol legend built with DefaultValues and swaps
 * the progress bar for the scroll view. Before every use it reads the inherited binding field
 * again and passes it to Utils.checkNotNull. requireContext needs the fragment to be attached.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.PowerTerm;
import expression.Variable;

import utils.Utils;

import binding.FormulaMotoreBinding;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import defaults.DefaultValues;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaPotenzaMotore extends FragmentFormulaLeggeOhmMotore {
    @Override // it.Bratatix.calcolielettrici.ui.formulario.FragmentFormulaLeggeOhmMotore
    public final void showFormulas() {
        FormulaMotoreBinding formulaMotoreBinding = this.binding;
        Utils.checkNotNull(formulaMotoreBinding);
        ((ExpressionView) formulaMotoreBinding.expressionDc).setEspressione(new Expression("P = U * I * η"));
        FormulaMotoreBinding formulaMotoreBinding2 = this.binding;
        Utils.checkNotNull(formulaMotoreBinding2);
        ((ExpressionView) formulaMotoreBinding2.expressionSinglePhase).setEspressione(new Expression("P = ", new Variable(1, "U", 0), "* I * cos φ * η"));
        FormulaMotoreBinding formulaMotoreBinding3 = this.binding;
        Utils.checkNotNull(formulaMotoreBinding3);
        ((ExpressionView) formulaMotoreBinding3.expressionTwoPhase).setEspressione(new Expression("P = U * I * cos φ * η"));
        FormulaMotoreBinding formulaMotoreBinding4 = this.binding;
        Utils.checkNotNull(formulaMotoreBinding4);
        ((ExpressionView) formulaMotoreBinding4.expressionThreePhase).setEspressione(new Expression("P = ", new PowerTerm(3), "* U * I * cos φ * η"));
        // Legend of the symbols used in the formulas
        Context requireContext = requireContext();
        Utils.checkNotNullExpressionValue(requireContext, "requireContext()");
        DefaultValues defaultValues = new DefaultValues(requireContext, 9);
        // Unlike the other two screens, every add call here passes a plain resource id or null as
        // its third argument, with no FormulaHelper.buildDescription. The id given for P also
        // differs from the one used for P on the other screens.
        defaultValues.add("P", 2131953799, 2131954369);
        defaultValues.addWithNote("U<sub><small>0</sub></small>", Utils.getString(this, 2131954123).concat(" [L-N]"), 2131954366);
        defaultValues.addWithNote("U", Utils.getString(this, 2131954123).concat(" [L-L]"), 2131954366);
        defaultValues.add("I", 2131952341, 2131954259);
        defaultValues.add("cos φ", 2131952461, null);
        defaultValues.add("η", 2131953887, 2131953839);
        FormulaMotoreBinding formulaMotoreBinding5 = this.binding;
        Utils.checkNotNull(formulaMotoreBinding5);
        ((TextView) formulaMotoreBinding5.legendTextView).setText(defaultValues.build());
        // Hide the progress bar and show the formulas
        FormulaMotoreBinding formulaMotoreBinding6 = this.binding;
        Utils.checkNotNull(formulaMotoreBinding6);
        ((ProgressBar) formulaMotoreBinding6.progressBar).setVisibility(8);
        FormulaMotoreBinding formulaMotoreBinding7 = this.binding;
        Utils.checkNotNull(formulaMotoreBinding7);
        ((ScrollView) formulaMotoreBinding7.scrollView).setVisibility(0);
    }
}
