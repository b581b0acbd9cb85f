/*
 * Shows the slip of an asynchronous motor two ways: as a percentage of synchronous speed, and as a
 * plain difference in revolutions per minute. It then fills a legend for S, Nr and Ns. The views
 * come from the binding inherited from FragmentFormulaBase2, and the scroll view is shown once
 * everything is set.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import defaults.DefaultValues;

/**
 * Scorrimento dei motori asincroni.
 */
public final class FragmentFormulaScorrimentoMotore extends FragmentFormulaBase2 {
    /**
     * For example, with Ns = 1500 and Nr = 1440, the first formula gives (1500 − 1440) / 1500 ×
     * 100 = 4% and the second gives 60 RPM.
     */
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.expressionView1).setEspressione(new Expression(
                new Variable(1, "S", "%"), "=",
                new Fraction(
                        new Sequence(
                                new Variable(1, "N", "s"),
                                "-",
                                new Variable(1, "N", "r")
                        ),
                        new Variable(1, "N", "s")
                ),
                "* 100"
        ));
        ((ExpressionView) binding.expressionView2).setEspressione(new Expression(
                new Variable(1, "S", "RPM"), "=",
                new Variable(1, "N", "s"), "-", new Variable(1, "N", "r")
        ));
        DefaultValues valori = new DefaultValues(requireContext(), 9);
        // S has no unit, which fits the percentage form.
        valori.add("S", 2131953957, null);
        // Ns is passed through FormulaHelper.formatLabel together with this builder, and the
        // returned value becomes the unit argument of the Nr entry.
        valori.add("N<sub><small>r</sub></small>", 2131954426,
                FormulaHelper.formatLabel(2131954358, valori, "N<sub><small>s</sub></small>", 2131954427, 2131954358));
        ((TextView) binding.resultText).setText(valori.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
