/*
 * Shows a fixed set of formulas for P and a symbol legend. showFormulas fills three DC views, then
 * eight single-phase, eight two-phase and eight three-phase views. It then builds the legend with
 * DefaultValues, sets it on the legend TextView, and finally swaps the progress bar for the
 * content view. Before every use it reads the inherited binding field again and passes it to
 * Utils.checkNotNull. It calls requireContext, so the fragment must be attached.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import utils.Utils;

import databinding.FormulaAttivaBinding;

import android.content.Context;
import android.text.SpannableStringBuilder;

import helper.FormulaHelper;

import defaults.DefaultValues;

/**
 * Overrides only showFormulas. The binding field and the caller of this method come from
 * GeneralFragmentLeggeOhm3888. The views are used directly, with no casts.
 */
public final class FragmentFormulaPotenzaAttiva extends GeneralFragmentLeggeOhm3888 {
    @Override // it.Bratatix.calcolielettrici.ui.formulario.GeneralFragmentLeggeOhm3888
    public final void showFormulas() {
        FormulaAttivaBinding formulaAttivaBinding = this.binding;
        Utils.checkNotNull(formulaAttivaBinding);
        // The DC group has three slots, all without cos φ. DC slot 2 is built the same way as
        // single-phase slot 3 and two-phase slot 3.
        formulaAttivaBinding.expressionDc1.setEspressione(new Expression("P = U * I"));
        FormulaAttivaBinding formulaAttivaBinding2 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding2);
        formulaAttivaBinding2.expressionDc2.setEspressione(new Expression("P = R *", new Variable(0, "I", 2)));
        FormulaAttivaBinding formulaAttivaBinding3 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding3);
        formulaAttivaBinding3.expressionDc3.setEspressione(new Expression("P = ", new Fraction(new Variable(0, "U", 2), "R")));
        FormulaAttivaBinding formulaAttivaBinding4 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding4);
        // As in the single-phase group of the S screen, the voltage is the object Variable(1, "U",
        // 0). The two-phase and three-phase groups write a plain U instead.
        formulaAttivaBinding4.expressionSinglePhase1.setEspressione(new Expression("P = ", new Variable(1, "U", 0), "* I * cos φ"));
        FormulaAttivaBinding formulaAttivaBinding5 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding5);
        formulaAttivaBinding5.expressionSinglePhase2.setEspressione(new Expression("P = Z *", new Variable(0, "I", 2), "* cos φ"));
        FormulaAttivaBinding formulaAttivaBinding6 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding6);
        formulaAttivaBinding6.expressionSinglePhase3.setEspressione(new Expression("P = R *", new Variable(0, "I", 2)));
        FormulaAttivaBinding formulaAttivaBinding7 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding7);
        // An outer Variable(0, ..., 2) wraps the inner Variable(1, "U", 0). The Sequence then
        // appends the text "* cos φ", and the whole is the numerator over Z.
        formulaAttivaBinding7.expressionSinglePhase4.setEspressione(new Expression("P = ", new Fraction(new Sequence(new Variable(0, new Variable(1, "U", 0), 2), "* cos φ"), "Z")));
        FormulaAttivaBinding formulaAttivaBinding8 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding8);
        // Unlike slot 4, cos φ here is itself a Variable(0, "cos φ", 2) object rather than part of
        // a plain string. The Sequence therefore holds three arguments, with "*" between the two
        // Variables.
        formulaAttivaBinding8.expressionSinglePhase5.setEspressione(new Expression("P = ", new Fraction(new Sequence(new Variable(0, new Variable(1, "U", 0), 2), "*", new Variable(0, "cos φ", 2)), "R")));
        FormulaAttivaBinding formulaAttivaBinding9 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding9);
        formulaAttivaBinding9.expressionSinglePhase6.setEspressione(new Expression("P = S * cos φ"));
        FormulaAttivaBinding formulaAttivaBinding10 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding10);
        // A Fraction of two plain strings, Q over tan φ. The two-phase and three-phase slot 7
        // repeat this unchanged.
        formulaAttivaBinding10.expressionSinglePhase7.setEspressione(new Expression("P = ", new Fraction("Q", "tan φ")));
        FormulaAttivaBinding formulaAttivaBinding11 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding11);
        // Same PowerTerm-around-Sequence construction as slot 4 on the S screen, but with S and Q
        // joined by "-" instead of "+".
        formulaAttivaBinding11.expressionSinglePhase8.setEspressione(new Expression("P = ", new PowerTerm(new Sequence(new Variable(0, "S", 2), "-", new Variable(0, "Q", 2)))));
        FormulaAttivaBinding formulaAttivaBinding12 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding12);
        // Two-phase slot 1 is one plain string. Every other two-phase slot matches its
        // single-phase counterpart, except that U is Variable(0, "U", 2) rather than the nested
        // form.
        formulaAttivaBinding12.expressionTwoPhase1.setEspressione(new Expression("P = U * I * cos φ"));
        FormulaAttivaBinding formulaAttivaBinding13 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding13);
        formulaAttivaBinding13.expressionTwoPhase2.setEspressione(new Expression("P = Z *", new Variable(0, "I", 2), "* cos φ"));
        FormulaAttivaBinding formulaAttivaBinding14 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding14);
        formulaAttivaBinding14.expressionTwoPhase3.setEspressione(new Expression("P = R *", new Variable(0, "I", 2)));
        FormulaAttivaBinding formulaAttivaBinding15 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding15);
        formulaAttivaBinding15.expressionTwoPhase4.setEspressione(new Expression("P = ", new Fraction(new Sequence(new Variable(0, "U", 2), "* cos φ"), "Z")));
        FormulaAttivaBinding formulaAttivaBinding16 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding16);
        formulaAttivaBinding16.expressionTwoPhase5.setEspressione(new Expression("P = ", new Fraction(new Sequence(new Variable(0, "U", 2), "*", new Variable(0, "cos φ", 2)), "R")));
        FormulaAttivaBinding formulaAttivaBinding17 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding17);
        formulaAttivaBinding17.expressionTwoPhase6.setEspressione(new Expression("P = S * cos φ"));
        FormulaAttivaBinding formulaAttivaBinding18 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding18);
        formulaAttivaBinding18.expressionTwoPhase7.setEspressione(new Expression("P = ", new Fraction("Q", "tan φ")));
        FormulaAttivaBinding formulaAttivaBinding19 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding19);
        formulaAttivaBinding19.expressionTwoPhase8.setEspressione(new Expression("P = ", new PowerTerm(new Sequence(new Variable(0, "S", 2), "-", new Variable(0, "Q", 2)))));
        FormulaAttivaBinding formulaAttivaBinding20 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding20);
        // Only three-phase slot 1 uses PowerTerm(3). Slots 2 and 3 put a literal "3 *" inside the
        // leading string. Slots 4 to 8 are built exactly like two-phase slots 4 to 8.
        formulaAttivaBinding20.expressionThreePhase1.setEspressione(new Expression("P = ", new PowerTerm(3), "* U * I * cos φ"));
        FormulaAttivaBinding formulaAttivaBinding21 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding21);
        formulaAttivaBinding21.expressionThreePhase2.setEspressione(new Expression("P = 3 * Z *", new Variable(0, "I", 2), "* cos φ"));
        FormulaAttivaBinding formulaAttivaBinding22 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding22);
        formulaAttivaBinding22.expressionThreePhase3.setEspressione(new Expression("P = 3 * R *", new Variable(0, "I", 2)));
        FormulaAttivaBinding formulaAttivaBinding23 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding23);
        formulaAttivaBinding23.expressionThreePhase4.setEspressione(new Expression("P = ", new Fraction(new Sequence(new Variable(0, "U", 2), "* cos φ"), "Z")));
        FormulaAttivaBinding formulaAttivaBinding24 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding24);
        formulaAttivaBinding24.expressionThreePhase5.setEspressione(new Expression("P = ", new Fraction(new Sequence(new Variable(0, "U", 2), "*", new Variable(0, "cos φ", 2)), "R")));
        FormulaAttivaBinding formulaAttivaBinding25 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding25);
        formulaAttivaBinding25.expressionThreePhase6.setEspressione(new Expression("P = S * cos φ"));
        FormulaAttivaBinding formulaAttivaBinding26 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding26);
        formulaAttivaBinding26.expressionThreePhase7.setEspressione(new Expression("P = ", new Fraction("Q", "tan φ")));
        FormulaAttivaBinding formulaAttivaBinding27 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding27);
        formulaAttivaBinding27.expressionThreePhase8.setEspressione(new Expression("P = ", new PowerTerm(new Sequence(new Variable(0, "S", 2), "-", new Variable(0, "Q", 2)))));
        // Legend of the symbols used in the formulas
        Context requireContext = requireContext();
        // Fragment.requireContext throws when the fragment is not attached, which is why this must
        // run only while it is attached.
        Utils.checkNotNullExpressionValue(requireContext, "requireContext()");
        DefaultValues defaultValues = new DefaultValues(requireContext, 9);
        // This entry uses the same ids as the P entry on the S screen, with the roles of S and P
        // swapped. The S entry's description is built by FormulaHelper.buildDescription from this
        // defaultValues and the symbol P.
        defaultValues.add("S", 2131953800, FormulaHelper.buildDescription(2131954369, defaultValues, "P", 2131953801, 2131954367));
        defaultValues.add("I", 2131952341, FormulaHelper.buildDescription(2131954368, defaultValues, "Q", 2131953807, 2131954259));
        // The two voltage entries share one string resource and differ only by the " [L-N]" or "
        // [L-L]" suffix and by their key. This key holds inline HTML for the subscript.
        defaultValues.addWithNote("U<sub><small>0</sub></small>", Utils.getString(this, 2131954123).concat(" [L-N]"), 2131954366);
        defaultValues.addWithNote("U", Utils.getString(this, 2131954123).concat(" [L-L]"), 2131954366);
        defaultValues.add("Z", 2131953279, FormulaHelper.buildDescription(2131954351, defaultValues, "R", 2131953891, 2131954351));
        // cos φ passes null for its description, unlike the buildDescription results used above.
        defaultValues.add("cos φ", 2131952461, null);
        FormulaAttivaBinding formulaAttivaBinding28 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding28);
        // build() runs only after all six entries are added. Its output is the legend text.
        SpannableStringBuilder builder = defaultValues.build();
        formulaAttivaBinding28.legendTextView.setText(builder);
        // Hide the progress bar and show the formulas
        FormulaAttivaBinding formulaAttivaBinding29 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding29);
        // 8 is View.GONE and the 0 below is View.VISIBLE. This comes after all formulas and the
        // legend are set, so the content view never appears half filled.
        formulaAttivaBinding29.progressBar.setVisibility(8);
        FormulaAttivaBinding formulaAttivaBinding30 = this.binding;
        Utils.checkNotNull(formulaAttivaBinding30);
        formulaAttivaBinding30.contentView.setVisibility(0);
    }
}
