/*
 * Shows the formula for a resistor that drops a voltage from U_in to U_out, R = (U_in − U_out) /
 * A, together with its legend, then reveals the scroll view. For example, U_in = 12, U_out = 5 and
 * A = 0.5 give R = 7 / 0.5 = 14.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaResistenzaRidurreTensione extends FragmentFormulaBase1 {

    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.formula).setEspressione(new Expression("R =", new Fraction(
                new Sequence(new Variable(1, "U", "in"), "-", new Variable(1, "U", "out")), "A"
        )));

        DefaultValues valoriDefault = new DefaultValues(requireContext(), 9);
        // The nested addLegendItem calls run first, so R is handled before U_in, and U_out before
        // A.
        valoriDefault.addItem("U<sub><small>in</sub></small>", 2131954124,
                FormulaHelper.addLegendItem(2131954351, valoriDefault, "R", 2131953891, 2131954366));
        valoriDefault.addItem("A", 2131951955,
                FormulaHelper.addLegendItem(2131954366, valoriDefault, "U<sub><small>out</sub></small>", 2131954147, 2131954259));

        ((TextView) binding.legendaTextview).setText(valoriDefault.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
