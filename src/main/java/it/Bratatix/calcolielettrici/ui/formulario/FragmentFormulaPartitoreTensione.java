/*
 * Shows four voltage-divider formulas for two series resistors, each solved for a different
 * unknown, plus a legend for their symbols. Each formula view from binding gets an Expression
 * tree. The legend is built next, and last the progress bar is hidden and the content shown. For
 * example, in the first relation Vin 10, R1 1000 and R2 1000 give Vout 10·1000/2000 = 5.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import android.content.Context;

import helper.FormulaHelper;

import legend.LegendBuilder;

public final class FragmentFormulaPartitoreTensione extends FragmentFormulaBase4 {
    @Override
    public final void showFormulas() {
        binding.firstFormula.setEspressione(new Expression(new Variable(1, "V", "out"), "=", new Fraction(new Sequence(new Variable(1, "V", "in"), "*", new Variable(1, "R", 2)), new Sequence(new Variable(1, "R", 1), "+", new Variable(1, "R", 2)))));
        binding.secondFormula.setEspressione(new Expression(new Variable(1, "V", "in"), "=", new Fraction(new Sequence(new Variable(1, "V", "out"), "* (", new Variable(1, "R", 1), "+", new Variable(1, "R", 2), ")"), new Variable(1, "R", 2))));
        // The trailing "-" and R2 are extra parts of the Expression, so R2 is subtracted outside
        // the fraction. With Vin 10, Vout 5 and R2 1000, it reads 10·1000/5 − 1000 = 1000.
        binding.thirdFormula.setEspressione(new Expression(new Variable(1, "R", "1"), "=", new Fraction(new Sequence(new Variable(1, "V", "in"), "*", new Variable(1, "R", 2)), new Variable(1, "V", "out")), "-", new Variable(1, "R", 2)));
        binding.fourthFormula.setEspressione(new Expression(new Variable(1, "R", "2"), "=", new Fraction(new Sequence(new Variable(1, "V", "out"), "*", new Variable(1, "R", 1)), new Sequence(new Variable(1, "V", "in"), "-", new Variable(1, "V", "out")))));
        // Legend of the symbols used in the formulas
        Context requireContext = requireContext();
        LegendBuilder legendBuilder = new LegendBuilder(requireContext, 9);
        // The nested addLegendLine is evaluated first, so its effect on legendBuilder precedes the
        // Vout line.
        legendBuilder.addLine("V<sub><small>out</sub></small>", 2131954147, FormulaHelper.addLegendLine(2131954366, legendBuilder, "V<sub><small>in</sub></small>", 2131954124, 2131954366));
        legendBuilder.addLine("R", 2131953891, 2131954351);
        binding.legendTextView.setText(legendBuilder.build());
        // The progress bar is hidden (8 is View.GONE) only after the formulas and legend are
        // filled, and the content is shown just after.
        binding.progressBar.setVisibility(8);
        binding.contentView.setVisibility(0);
    }
}
