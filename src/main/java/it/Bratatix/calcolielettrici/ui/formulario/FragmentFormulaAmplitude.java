/*
 * Fills the two-formula layout of FragmentFormulaBase2 with relations between peak, peak-to-peak
 * and RMS voltage, then a legend. Only after that does it hide the progress bar and show the
 * scroll view, so the content appears already complete.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Variable;

import defaults.DefaultValues;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaAmplitude extends FragmentFormulaBase2 {

    @Override
    public final void showFormulas() {
        ExpressionView formula1View = (ExpressionView) binding.formula1View;
        // U_PP equals 2 times U_P; the string between the variables carries the equals sign and
        // the factor.
        formula1View.setEspressione(new Expression(new Object[]{new Variable(1, "U", "PP"), "=  2", new Variable(1, "U", "P")}));
        ExpressionView formula2View = (ExpressionView) binding.formula2View;
        // U_RMS is written as a fraction with U_P as numerator and PowerTerm(2) as denominator.
        formula2View.setEspressione(new Expression(new Object[]{new Variable(1, "U", "RMS"), "=", new Fraction(new Variable(1, "U", "P"), new PowerTerm(2))}));

        Context context = requireContext();
        // The legend collects one line per symbol, and build produces the text set on the legend
        // view.
        DefaultValues defaultValues = new DefaultValues(context, 9);
        // the nested call adds the U_P line before the U_PP line
        defaultValues.add("U<sub><small>PP</sub></small>", 2131954141,
                FormulaHelper.addLegendEntry(2131954366, defaultValues, "U<sub><small>P</sub></small>", 2131954140, 2131954366));
        // Added after the two entries above, so the RMS line comes last.
        defaultValues.add("U<sub><small>RMS</sub></small>", 2131953929, 2131954366);
        ((TextView) binding.legendaTextview).setText(defaultValues.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.formulaScrollView).setVisibility(View.VISIBLE);
    }
}
