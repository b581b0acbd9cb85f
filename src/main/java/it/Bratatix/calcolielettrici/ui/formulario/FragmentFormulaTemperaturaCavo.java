/*
 * Shows two cable heating relations. The first gives the temperature rise ∆θ_c from ∆θ_z and the
 * currents I_c and I_z. The second gives the cable temperature θ_c as ambient temperature plus
 * that rise. It fills both expression views of the binding from FragmentFormulaBase2, builds a
 * legend covering every symbol, and then hides the progress bar and reveals the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Variable;
import expression.Expression;
import expression.Brackets;
import expression.Fraction;

import S0.d_2;

import binding.FormulaTemperaturaCavoBinding;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import defaults.DefaultValues;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaTemperaturaCavo extends FragmentFormulaBase2 {

    @Override
    public final void showFormulas() {
        FormulaTemperaturaCavoBinding binding = this.binding;
        d_2.N(binding);
        ExpressionView expressionView = (ExpressionView) binding.firstExpressionView;
        String pedice = "c";
        String pedice2 = "z";
        expressionView.setEspressione(new Expression(
                new Variable(1, "∆θ", pedice), "=",
                new Variable(1, "∆θ", pedice2),
                new Variable(0, new Brackets(new Fraction(
                        new Variable(1, "I", pedice), new Variable(1, "I", pedice2))), 2)));

        // Example for the second expression: θ_amb = 30 and ∆θ_c = 40 give θ_c = 70.
        FormulaTemperaturaCavoBinding binding2 = this.binding;
        d_2.N(binding2);
        ((ExpressionView) binding2.secondExpressionView).setEspressione(new Expression(
                new Variable(1, "θ", pedice), "=",
                new Variable(1, "θ", "amb"), "+",
                new Variable(1, "∆θ", pedice)));

        Context context = requireContext();
        d_2.P(context, "requireContext()");
        DefaultValues legend = new DefaultValues(context, 9);
        legend.add("∆θ<sub><small>c</sub></small>", 2131954078, 2131954282);
        // ∆θ_z is explained by the formula θ_max − θ_amb rather than by a looked-up text; θ_max =
        // 70 and θ_amb = 30 give 40.
        legend.addText("∆θ<sub><small>z</sub></small>",
                "θ<sub><small>max</sub></small> - θ<sub><small>amb</sub></small>", 2131954282);
        // Each nested FormulaHelper.addAndReturn call runs before its enclosing add, and its
        // return value becomes that entry's third argument.
        legend.add("θ<sub><small>amb</sub></small>", 2131954112,
                FormulaHelper.addAndReturn(2131954282, legend, "θ<sub><small>max</sub></small>", 2131953481, 2131954282));
        legend.add("I<sub><small>z</sub></small>", 2131953788,
                FormulaHelper.addAndReturn(2131954259, legend, "I<sub><small>c</sub></small>", 2131952342, 2131954259));
        legend.add("θ<sub><small>c</sub></small>", 2131954113, 2131954282);
        // this.binding is read again before each use, and each read depends on the view still
        // existing.
        FormulaTemperaturaCavoBinding binding3 = this.binding;
        d_2.N(binding3);
        ((TextView) binding3.legendTextView).setText(legend.build());
        FormulaTemperaturaCavoBinding binding4 = this.binding;
        d_2.N(binding4);
        ((ProgressBar) binding4.progressBar).setVisibility(View.GONE);
        FormulaTemperaturaCavoBinding binding5 = this.binding;
        d_2.N(binding5);
        ((ScrollView) binding5.scrollView).setVisibility(View.VISIBLE);
    }
}
