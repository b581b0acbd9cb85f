/*
 * Shows the single cable power-loss formula P = I²·R·n with a legend that also spells out the
 * cases of n. The legend lines are added in call order. Then the progress bar is hidden and the
 * scroll view shown.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Variable;

import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import legend.LegendBuilder;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaPerditaPotenzaCavo extends FragmentFormulaBase1 {
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.formula).setEspressione(new Expression("P = ", new Variable(0, "I", 2), "* R * n"));
        // Legend of the symbols used in the formula
        LegendBuilder legendBuilder = new LegendBuilder(requireContext(), 9);
        legendBuilder.addLine("I", 2131952341, FormulaHelper.addLegendLine(2131954369, legendBuilder, "P", 2131953730, 2131954259));
        legendBuilder.addLine("R", 2131953891, 2131954351);
        legendBuilder.addLine("n", 2131952459, null);
        // Each addTextLine label is the literal digit 2 or 3 joined to a localized string
        // resource, listing the cases for n under its own line.
        legendBuilder.addTextLine("n", "2 " + getString(2131952383), null);
        legendBuilder.addTextLine("n", "3 " + getString(2131951645), null);
        ((TextView) binding.legendTextView).setText(legendBuilder.build());
        ((ProgressBar) binding.progressBar).setVisibility(8);
        ((ScrollView) binding.scrollView).setVisibility(0);
    }
}
