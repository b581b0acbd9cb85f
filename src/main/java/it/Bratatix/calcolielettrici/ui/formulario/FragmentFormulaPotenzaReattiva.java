/*
 * Shows the formulas for reactive power Q as rendered expressions in three groups: one with the
 * line-to-neutral voltage, one with the line-to-line voltage and one three-phase. It then fills a
 * legend of the symbols and swaps the loading indicator for the content. The single method
 * showFormulas reads the inherited binding field for every view it touches. The expression trees
 * are built from Expression, Variable, Fraction, Sequence and PowerTerm parts, mixed with plain
 * text fragments such as "* sin φ".
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import S0.d_2;

import binding.FormulaApparenteBinding;

import defaults.DefaultValues;

import android.widget.ProgressBar;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaPotenzaReattiva extends GeneralFragmentLeggeOhm888 {
    /**
     * Sets 24 expression views, eight per group, in the same order in every group: the U·I·sin φ
     * form, P·tan φ, S·sin φ, the power-triangle form, then two forms from current and impedance
     * or resistance, and two forms from voltage and impedance or resistance. The groups differ
     * only in how the voltage is written and in the leading PowerTerm(3) factor of the three-phase
     * group.
     */
    @Override
    public final void showFormulas() {
        // Formulas using the line-to-neutral voltage
        FormulaApparenteBinding binding = this.binding;
        // The line-to-neutral group writes the voltage as Variable(1, "U", 0). This matches the
        // legend's U<sub><small>0</sub></small> entry, while the line-to-line group below uses a
        // plain "U".
        d_2.N(binding);
        ((ExpressionView) binding.lineToNeutralExpressionView1).setEspressione(new Expression("Q = ", new Variable(1, "U", 0), "* I * sin φ"));
        FormulaApparenteBinding binding2 = this.binding;
        d_2.N(binding2);
        ((ExpressionView) binding2.lineToNeutralExpressionView2).setEspressione(new Expression("Q = P * tan φ"));
        FormulaApparenteBinding binding3 = this.binding;
        d_2.N(binding3);
        ((ExpressionView) binding3.lineToNeutralExpressionView3).setEspressione(new Expression("Q = S * sin φ"));
        // The power-triangle form wraps S² − P² in a PowerTerm, and it is the same in all three
        // groups. For S = 5 and P = 3 it gives Q = 4.
        FormulaApparenteBinding binding4 = this.binding;
        d_2.N(binding4);
        ((ExpressionView) binding4.lineToNeutralExpressionView4).setEspressione(new Expression("Q = ", new PowerTerm(new Sequence(new Variable(0, "S", 2), "-", new Variable(0, "P", 2)))));
        FormulaApparenteBinding binding5 = this.binding;
        d_2.N(binding5);
        ((ExpressionView) binding5.lineToNeutralExpressionView5).setEspressione(new Expression("Q = ", new Variable(0, "I", 2), "* Z * sin φ"));
        FormulaApparenteBinding binding6 = this.binding;
        d_2.N(binding6);
        ((ExpressionView) binding6.lineToNeutralExpressionView6).setEspressione(new Expression("Q = ", new Fraction(new Sequence(new Variable(0, "I", 2), "* R * sin φ"), "cos φ")));
        // Dividing I²·R·sin φ by cos φ equals I²·R·tan φ. For I = 10, R = 2 and tan φ = 0.75, Q =
        // 150.
        FormulaApparenteBinding binding7 = this.binding;
        d_2.N(binding7);
        ((ExpressionView) binding7.lineToNeutralExpressionView7).setEspressione(new Expression("Q = ", new Fraction(new Sequence(new Variable(0, new Variable(1, "U", 0), 2), "* sin φ"), "Z")));
        // This follows from U²·sin φ / Z with Z = R / cos φ substituted. For U = 100, R = 10, sin
        // φ = 0.6 and cos φ = 0.8, Q = 10000·0.48/10 = 480.
        FormulaApparenteBinding binding8 = this.binding;
        d_2.N(binding8);
        ((ExpressionView) binding8.lineToNeutralExpressionView8).setEspressione(new Expression("Q = ", new Fraction(new Sequence(new Variable(0, new Variable(1, "U", 0), 2), "* sin φ * cos φ"), "R")));
        // Formulas using the line-to-line voltage
        FormulaApparenteBinding binding9 = this.binding;
        d_2.N(binding9);
        ((ExpressionView) binding9.lineToLineExpressionView1).setEspressione(new Expression("Q = U * I * sin φ"));
        FormulaApparenteBinding binding10 = this.binding;
        d_2.N(binding10);
        ((ExpressionView) binding10.lineToLineExpressionView2).setEspressione(new Expression("Q = P * tan φ"));
        FormulaApparenteBinding binding11 = this.binding;
        d_2.N(binding11);
        ((ExpressionView) binding11.lineToLineExpressionView3).setEspressione(new Expression("Q = S * sin φ"));
        FormulaApparenteBinding binding12 = this.binding;
        d_2.N(binding12);
        ((ExpressionView) binding12.lineToLineExpressionView4).setEspressione(new Expression("Q = ", new PowerTerm(new Sequence(new Variable(0, "S", 2), "-", new Variable(0, "P", 2)))));
        FormulaApparenteBinding binding13 = this.binding;
        d_2.N(binding13);
        ((ExpressionView) binding13.lineToLineExpressionView5).setEspressione(new Expression("Q = ", new Variable(0, "I", 2), "* Z * sin φ"));
        FormulaApparenteBinding binding14 = this.binding;
        d_2.N(binding14);
        ((ExpressionView) binding14.lineToLineExpressionView6).setEspressione(new Expression("Q = ", new Fraction(new Sequence(new Variable(0, "I", 2), "* R * sin φ"), "cos φ")));
        FormulaApparenteBinding binding15 = this.binding;
        d_2.N(binding15);
        ((ExpressionView) binding15.lineToLineExpressionView7).setEspressione(new Expression("Q = ", new Fraction(new Sequence(new Variable(0, "U", 2), "* sin φ"), "Z")));
        FormulaApparenteBinding binding16 = this.binding;
        d_2.N(binding16);
        ((ExpressionView) binding16.lineToLineExpressionView8).setEspressione(new Expression("Q = ", new Fraction(new Sequence(new Variable(0, "U", 2), "* sin φ * cos φ"), "R")));
        // Three-phase formulas
        FormulaApparenteBinding binding17 = this.binding;
        d_2.N(binding17);
        ((ExpressionView) binding17.threePhaseExpressionView1).setEspressione(new Expression("Q = ", new PowerTerm(3), "* U * I * sin φ"));
        FormulaApparenteBinding binding18 = this.binding;
        d_2.N(binding18);
        ((ExpressionView) binding18.threePhaseExpressionView2).setEspressione(new Expression("Q = P * tan φ"));
        FormulaApparenteBinding binding19 = this.binding;
        d_2.N(binding19);
        ((ExpressionView) binding19.threePhaseExpressionView3).setEspressione(new Expression("Q = S * sin φ"));
        FormulaApparenteBinding binding20 = this.binding;
        d_2.N(binding20);
        ((ExpressionView) binding20.threePhaseExpressionView4).setEspressione(new Expression("Q = ", new PowerTerm(new Sequence(new Variable(0, "S", 2), "-", new Variable(0, "P", 2)))));
        FormulaApparenteBinding binding21 = this.binding;
        d_2.N(binding21);
        ((ExpressionView) binding21.threePhaseExpressionView5).setEspressione(new Expression("Q = ", new PowerTerm(3), "*", new Variable(0, "I", 2), "* Z * sin φ"));
        FormulaApparenteBinding binding22 = this.binding;
        d_2.N(binding22);
        ((ExpressionView) binding22.threePhaseExpressionView6).setEspressione(new Expression("Q = ", new Fraction(new Sequence(new PowerTerm(3), "*", new Variable(0, "I", 2), "* R * sin φ"), "cos φ")));
        FormulaApparenteBinding binding23 = this.binding;
        d_2.N(binding23);
        ((ExpressionView) binding23.threePhaseExpressionView7).setEspressione(new Expression("Q = ", new Fraction(new Sequence(new PowerTerm(3), "*", new Variable(0, "U", 2), "* sin φ"), "Z")));
        FormulaApparenteBinding binding24 = this.binding;
        d_2.N(binding24);
        ((ExpressionView) binding24.threePhaseExpressionView8).setEspressione(new Expression("Q = ", new Fraction(new Sequence(new PowerTerm(3), "*", new Variable(0, "U", 2), "* sin φ * cos φ"), "R")));
        // Legend of the symbols used in the formulas
        DefaultValues build = new DefaultValues(requireContext(), 9);
        build.add("S", 2131953800, FormulaHelper.formatSymbol(2131954368, build, "Q", 2131953807, 2131954367));
        build.add("I", 2131952341, FormulaHelper.formatSymbol(2131954369, build, "P", 2131953801, 2131954259));
        // Both voltages get the same description text, so the " [L-N]" and " [L-L]" suffixes are
        // what tell the two legend lines apart.
        build.addUnit("U<sub><small>0</sub></small>", d_2.getString(this, 2131954123) + " [L-N]", 2131954366);
        build.addUnit("U", d_2.getString(this, 2131954123) + " [L-L]", 2131954366);
        build.add("Z", 2131953279, FormulaHelper.formatSymbol(2131954351, build, "R", 2131953891, 2131954351));
        // cos φ is passed a null third argument, so no second symbol is paired with it.
        build.add("cos φ", 2131952461, (String) null);
        FormulaApparenteBinding binding25 = this.binding;
        d_2.N(binding25);
        binding25.legendaTextview.setText(build.build());
        // Visibility 8 is View.GONE and 0 is View.VISIBLE: the progress bar is hidden and the
        // content is shown only after every view and the legend have been filled.
        FormulaApparenteBinding binding26 = this.binding;
        d_2.N(binding26);
        ((ProgressBar) binding26.progressBar).setVisibility(8);
        FormulaApparenteBinding binding27 = this.binding;
        d_2.N(binding27);
        binding27.contentView.setVisibility(0);
    }
}
