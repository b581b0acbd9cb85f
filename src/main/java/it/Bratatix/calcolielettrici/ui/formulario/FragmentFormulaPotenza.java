package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.Variable;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import legend.LegendBuilder;

import it.lannono.expressions.view.ExpressionView;

/**
 * Three equivalent forms of electrical power, shown with their legend.
 */
public final class FragmentFormulaPotenza extends FragmentFormulaBase3 {
    /**
     * The three forms agree. U = 10, I = 2, R = 5 gives P = 20 from U·I, from I²·R (4·5) and from
     * U²/R (100/5).
     */
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.firstFormula).setEspressione(new Expression("P = U * I"));
        ((ExpressionView) binding.secondFormula).setEspressione(new Expression("P = ", new Variable(0, "I", 2), "* R"));
        ((ExpressionView) binding.thirdFormula).setEspressione(new Expression("P = ", new Fraction(new Variable(0, "U", 2), "R")));
        // Legend of the symbols used in the formulas
        Context requireContext = requireContext();
        LegendBuilder legendBuilder = new LegendBuilder(requireContext, 9);
        legendBuilder.addLine("U", 2131954123, FormulaHelper.addLegendLine(2131954369, legendBuilder, "P", 2131953799, 2131954366));
        // Each nested helper call runs before its enclosing addLine, so its entry comes before the
        // U or R line.
        legendBuilder.addLine("R", 2131953891, FormulaHelper.addLegendLine(2131954259, legendBuilder, "I", 2131952341, 2131954351));
        ((TextView) binding.legendTextView).setText(legendBuilder.build());
        ((ProgressBar) binding.progressBar).setVisibility(8);
        ((ScrollView) binding.scrollView).setVisibility(0);
    }
}
