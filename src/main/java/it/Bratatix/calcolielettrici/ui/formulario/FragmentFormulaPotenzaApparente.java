/*
 * Shows a fixed set of formulas for S and a symbol legend. showFormulas writes each formula into
 * its ExpressionView: eight single-phase, eight two-phase and eight three-phase. It then builds
 * the legend with DefaultValues, puts it in the legend TextView, and finally hides the progress
 * bar and shows the content view. Before every use it reads the inherited binding field again and
 * passes it to Utils.checkNotNull, so it depends on that binding being set. It also calls
 * requireContext, so the fragment must be attached when this runs.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import utils.Utils;

import binding.FormulaApparenteBinding;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ProgressBar;

import helper.FormulaHelper;

import defaults.DefaultValues;

import it.lannono.expressions.view.ExpressionView;

/**
 * Overrides only showFormulas. The binding field and whatever calls this method come from
 * GeneralFragmentLeggeOhm888.
 */
public final class FragmentFormulaPotenzaApparente extends GeneralFragmentLeggeOhm888 {
    @Override // it.Bratatix.calcolielettrici.ui.formulario.GeneralFragmentLeggeOhm888
    public final void showFormulas() {
        FormulaApparenteBinding formulaApparenteBinding = this.binding;
        Utils.checkNotNull(formulaApparenteBinding);
        ((ExpressionView) formulaApparenteBinding.expressionSinglePhase1).setEspressione(new Expression("S = ", new Variable(1, "U", 0), "* I"));
        FormulaApparenteBinding formulaApparenteBinding2 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding2);
        ((ExpressionView) formulaApparenteBinding2.expressionSinglePhase2).setEspressione(new Expression("S = ", new Fraction("P", "cos φ")));
        FormulaApparenteBinding formulaApparenteBinding3 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding3);
        ((ExpressionView) formulaApparenteBinding3.expressionSinglePhase3).setEspressione(new Expression("S = ", new Fraction("Q", "sin φ")));
        FormulaApparenteBinding formulaApparenteBinding4 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding4);
        ((ExpressionView) formulaApparenteBinding4.expressionSinglePhase4).setEspressione(new Expression("S = ", new PowerTerm(new Sequence(new Variable(0, "P", 2), "+", new Variable(0, "Q", 2)))));
        FormulaApparenteBinding formulaApparenteBinding5 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding5);
        ((ExpressionView) formulaApparenteBinding5.expressionSinglePhase5).setEspressione(new Expression("S = ", new Variable(0, "I", 2), "* Z"));
        FormulaApparenteBinding formulaApparenteBinding6 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding6);
        ((ExpressionView) formulaApparenteBinding6.expressionSinglePhase6).setEspressione(new Expression("S = ", new Fraction(new Sequence(new Variable(0, "I", 2), "* R"), "cos φ")));
        FormulaApparenteBinding formulaApparenteBinding7 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding7);
        ((ExpressionView) formulaApparenteBinding7.expressionSinglePhase7).setEspressione(new Expression("S = ", new Fraction(new Variable(0, new Variable(1, "U", 0), 2), "Z")));
        FormulaApparenteBinding formulaApparenteBinding8 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding8);
        ((ExpressionView) formulaApparenteBinding8.expressionSinglePhase8).setEspressione(new Expression("S = ", new Fraction(new Sequence(new Variable(0, new Variable(1, "U", 0), 2), "* cos φ"), "R")));
        FormulaApparenteBinding formulaApparenteBinding9 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding9);
        ((ExpressionView) formulaApparenteBinding9.expressionTwoPhase1).setEspressione(new Expression("S = U * I"));
        FormulaApparenteBinding formulaApparenteBinding10 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding10);
        ((ExpressionView) formulaApparenteBinding10.expressionTwoPhase2).setEspressione(new Expression("S = ", new Fraction("P", "cos φ")));
        FormulaApparenteBinding formulaApparenteBinding11 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding11);
        ((ExpressionView) formulaApparenteBinding11.expressionTwoPhase3).setEspressione(new Expression("S = ", new Fraction("Q", "sin φ")));
        FormulaApparenteBinding formulaApparenteBinding12 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding12);
        ((ExpressionView) formulaApparenteBinding12.expressionTwoPhase4).setEspressione(new Expression("S = ", new PowerTerm(new Sequence(new Variable(0, "P", 2), "+", new Variable(0, "Q", 2)))));
        FormulaApparenteBinding formulaApparenteBinding13 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding13);
        ((ExpressionView) formulaApparenteBinding13.expressionTwoPhase5).setEspressione(new Expression("S = ", new Variable(0, "I", 2), "* Z"));
        FormulaApparenteBinding formulaApparenteBinding14 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding14);
        ((ExpressionView) formulaApparenteBinding14.expressionTwoPhase6).setEspressione(new Expression("S = ", new Fraction(new Sequence(new Variable(0, "I", 2), "* R"), "cos φ")));
        FormulaApparenteBinding formulaApparenteBinding15 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding15);
        ((ExpressionView) formulaApparenteBinding15.expressionTwoPhase7).setEspressione(new Expression("S = ", new Fraction(new Variable(0, "U", 2), "Z")));
        FormulaApparenteBinding formulaApparenteBinding16 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding16);
        ((ExpressionView) formulaApparenteBinding16.expressionTwoPhase8).setEspressione(new Expression("S = ", new Fraction(new Sequence(new Variable(0, "U", 2), "* cos φ"), "R")));
        FormulaApparenteBinding formulaApparenteBinding17 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding17);
        ((ExpressionView) formulaApparenteBinding17.expressionThreePhase1).setEspressione(new Expression("S = ", new PowerTerm(3), "* U * I"));
        FormulaApparenteBinding formulaApparenteBinding18 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding18);
        ((ExpressionView) formulaApparenteBinding18.expressionThreePhase2).setEspressione(new Expression("S = ", new Fraction("P", "cos φ")));
        FormulaApparenteBinding formulaApparenteBinding19 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding19);
        ((ExpressionView) formulaApparenteBinding19.expressionThreePhase3).setEspressione(new Expression("S = ", new Fraction("Q", "sin φ")));
        FormulaApparenteBinding formulaApparenteBinding20 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding20);
        ((ExpressionView) formulaApparenteBinding20.expressionThreePhase4).setEspressione(new Expression("S = ", new PowerTerm(new Sequence(new Variable(0, "P", 2), "+", new Variable(0, "Q", 2)))));
        FormulaApparenteBinding formulaApparenteBinding21 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding21);
        ((ExpressionView) formulaApparenteBinding21.expressionThreePhase5).setEspressione(new Expression("S = ", "3", "*", new Variable(0, "I", 2), "* Z"));
        FormulaApparenteBinding formulaApparenteBinding22 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding22);
        ((ExpressionView) formulaApparenteBinding22.expressionThreePhase6).setEspressione(new Expression("S = ", new Fraction(new Sequence("3", "*", new Variable(0, "I", 2), "* R"), "cos φ")));
        FormulaApparenteBinding formulaApparenteBinding23 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding23);
        ((ExpressionView) formulaApparenteBinding23.expressionThreePhase7).setEspressione(new Expression("S = ", new Fraction(new Variable(0, "U", 2), "Z")));
        FormulaApparenteBinding formulaApparenteBinding24 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding24);
        ((ExpressionView) formulaApparenteBinding24.expressionThreePhase8).setEspressione(new Expression("S = ", new Fraction(new Sequence(new Variable(0, "U", 2), "* cos φ"), "R")));
        // Legend of the symbols used in the formulas
        Context requireContext = requireContext();
        // Fragment.requireContext throws if the fragment is not attached to a context, so this
        // method must only run while attached.
        Utils.checkNotNullExpressionValue(requireContext, "requireContext()");
        // DefaultValues collects the legend entries for this context. Each add call pairs a symbol
        // key with resource ids, and build() later turns all of them into one styled text.
        DefaultValues defaultValues = new DefaultValues(requireContext, 9);
        defaultValues.add("P", 2131953801, FormulaHelper.buildDescription(2131954367, defaultValues, "S", 2131953800, 2131954369));
        defaultValues.add("I", 2131952341, FormulaHelper.buildDescription(2131954368, defaultValues, "Q", 2131953807, 2131954259));
        // Both voltage entries use addWithNote with the same string resource plus a suffix, "
        // [L-N]" here and " [L-L]" for plain U. So the two symbols share one label and differ only
        // in that suffix and in the key. This key carries inline HTML tags for the subscript.
        defaultValues.addWithNote("U<sub><small>0</sub></small>", Utils.getString(this, 2131954123).concat(" [L-N]"), 2131954366);
        defaultValues.addWithNote("U", Utils.getString(this, 2131954123).concat(" [L-L]"), 2131954366);
        defaultValues.add("Z", 2131953279, FormulaHelper.buildDescription(2131954351, defaultValues, "R", 2131953891, 2131954351));
        // cos φ is the only entry here that passes null as its third argument instead of a
        // description.
        defaultValues.add("cos φ", 2131952461, null);
        FormulaApparenteBinding formulaApparenteBinding25 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding25);
        // build() is called after all six entries are added, and the resulting
        // SpannableStringBuilder becomes the legend text.
        SpannableStringBuilder builder = defaultValues.build();
        formulaApparenteBinding25.legendTextView.setText(builder);
        // Hide the progress bar and show the formulas
        FormulaApparenteBinding formulaApparenteBinding26 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding26);
        ((ProgressBar) formulaApparenteBinding26.progressBar).setVisibility(8);
        FormulaApparenteBinding formulaApparenteBinding27 = this.binding;
        Utils.checkNotNull(formulaApparenteBinding27);
        formulaApparenteBinding27.contentView.setVisibility(0);
    }
}
