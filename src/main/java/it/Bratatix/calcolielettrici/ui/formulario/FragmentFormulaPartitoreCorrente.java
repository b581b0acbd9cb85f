/*
 * Shows the six current-divider formulas for two parallel resistors and a legend for their
 * symbols. showFormulas gives each of the six formula views in binding an Expression tree built
 * from Variable, Sequence and Fraction nodes, where each Fraction is built from a numerator and
 * then a denominator. It then fills the legend with LegendBuilder. Only at the end does it hide
 * the progress bar and reveal the content view.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import android.content.Context;
import android.widget.ProgressBar;

import helper.FormulaHelper;

import legend.LegendBuilder;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaPartitoreCorrente extends FragmentFormulaBase6 {
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.firstFormula).setEspressione(new Expression(new Variable(1, "I", 1), "=", new Fraction(new Sequence(new Variable(1, "R", 2), "* I"), new Sequence(new Variable(1, "R", 1), "+", new Variable(1, "R", 2)))));
        ((ExpressionView) binding.secondFormula).setEspressione(new Expression(new Variable(1, "I", 2), "=", new Fraction(new Sequence(new Variable(1, "R", 1), "* I"), new Sequence(new Variable(1, "R", 1), "+", new Variable(1, "R", 2)))));
        ((ExpressionView) binding.thirdFormula).setEspressione(new Expression(new Variable(1, "R", 1), "=", new Fraction(new Sequence(new Variable(1, "I", 2), "*", new Variable(1, "R", 2)), new Sequence("I -", new Variable(1, "I", 2)))));
        ((ExpressionView) binding.fourthFormula).setEspressione(new Expression(new Variable(1, "R", 2), "=", new Fraction(new Sequence(new Variable(1, "I", 1), "*", new Variable(1, "R", 1)), new Sequence("I -", new Variable(1, "I", 1)))));
        ((ExpressionView) binding.fifthFormula).setEspressione(new Expression("I =", new Fraction(new Sequence(new Variable(1, "I", 1), "* (", new Variable(1, "R", 1), "+", new Variable(1, "R", 2), ")"), new Variable(1, "R", 2))));
        ((ExpressionView) binding.sixthFormula).setEspressione(new Expression("I =", new Fraction(new Sequence(new Variable(1, "I", 2), "* (", new Variable(1, "R", 1), "+", new Variable(1, "R", 2), ")"), new Variable(1, "R", 1))));
        // Legend of the symbols used in the formulas
        Context requireContext = requireContext();
        // requireContext() throws IllegalStateException when the fragment is not attached, so this
        // method must run while it is.
        LegendBuilder legendBuilder = new LegendBuilder(requireContext, 9);
        // Java evaluates the nested FormulaHelper.addLegendLine call before the outer addLine, so
        // whatever it adds to legendBuilder comes before the R line.
        legendBuilder.addLine("R", 2131953891, FormulaHelper.addLegendLine(2131954259, legendBuilder, "I", 2131952341, 2131954351));
        binding.legendTextView.setText(legendBuilder.build());
        ((ProgressBar) binding.progressBar).setVisibility(8);
        // 8 and 0 are View.GONE and View.VISIBLE, so the content appears only after the formulas
        // and legend are set.
        binding.contentView.setVisibility(0);
    }
}
