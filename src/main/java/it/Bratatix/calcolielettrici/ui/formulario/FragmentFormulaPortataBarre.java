/*
 * Shows one current-capacity formula for bars and a legend for each of its symbols. The single
 * Expression nests Variable nodes carrying the Double values 0.5, 0.39 and 0.61, PowerTerm
 * wrappers around bracketed terms, and Fraction nodes with 1 as numerator for the two reciprocal
 * factors. After the legend is filled in order, the progress bar is hidden and the scroll view
 * shown.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import legend.LegendBuilder;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaPortataBarre extends FragmentFormulaBase1 {
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.formula).setEspressione(new Expression("I = 24.9 *", new Variable(0, "S", Double.valueOf(0.5d)), "*", new Variable(0, "p", Double.valueOf(0.39d)), "*", new Fraction(new Variable(0, "θ", Double.valueOf(0.61d)), new PowerTerm("[1 + α (θ + 25) ρ]")), "*", new Fraction(1, new PowerTerm(new Fraction(new Variable(1, "R", "ac"), new Variable(1, "R", "dc")))), "*", new Fraction(1, new PowerTerm(new Sequence("1 -", new Fraction("0.015 (θ + 25)", 10))))));
        // Legend of the symbols used in the formula
        LegendBuilder legendBuilder = new LegendBuilder(requireContext(), 9);
        legendBuilder.addLine("S", 2131953970, FormulaHelper.addLegendLine(2131954259, legendBuilder, "I", 2131953787, 2131954271));
        legendBuilder.addLine("p", 2131953733, 2131954270);
        legendBuilder.addLine("θ", 2131954077, null);
        // Unlike addLine, this call passes the unit as literal HTML markup rather than a numeric
        // resource id.
        legendBuilder.addLineWithUnitText("α", 2131952192, "°C<sup><small>-1</sup></small>");
        String string = getString(2131953900);
        // The ρ unit text joins two string resources with a space. The first is the same id that
        // the other files pass to addLine for R.
        legendBuilder.addTextLine("ρ", string, getString(2131954351) + " " + getString(2131954270));
        legendBuilder.addLine("R<sub><small>ac</sub></small>/R<sub><small>dc</sub></small>", 2131952191, null);
        ((TextView) binding.legendTextView).setText(legendBuilder.build());
        ((ProgressBar) binding.progressBar).setVisibility(8);
        ((ScrollView) binding.scrollView).setVisibility(0);
    }
}
