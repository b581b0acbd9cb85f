/*
 * Renders four rearrangements of the Zener stabiliser relation R = (U_in − U_z) / A, plus a legend
 * for its symbols. It reuses the binding from FragmentFormulaBase4, fills the four expression
 * views and builds the legend with DefaultValues. Only then does it hide the progress bar and show
 * the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Variable;
import expression.Expression;
import expression.Fraction;
import expression.Sequence;

import S0.d_2;

import binding.FormulaZenerBinding;

import android.content.Context;
import android.view.View;

import helper.FormulaHelper;

import defaults.DefaultValues;

public final class FragmentFormulaStabilizzatoreTensioneZener extends FragmentFormulaBase4 {

    @Override
    public final void showFormulas() {
        FormulaZenerBinding binding = this.binding;
        d_2.N(binding);

        // Example: U_in = 12, U_z = 5.1 and A = 0.02 give R = 6.9 / 0.02 = 345. The three views
        // below solve the same relation for U_in, U_z and A.
        binding.firstExpressionView.setEspressione(new Expression(
                "R =",
                new Fraction(new Sequence(
                        new Variable(1, "U", "in"), "-",
                        new Variable(1, "U", "z")), "A")));

        binding.secondExpressionView.setEspressione(new Expression(
                new Variable(1, "U", "in"), "= A * R +",
                new Variable(1, "U", "z")));

        binding.thirdExpressionView.setEspressione(new Expression(
                new Variable(1, "U", "z"), "=",
                new Variable(1, "U", "in"), "- A * R"));

        binding.fourthExpressionView.setEspressione(new Expression(
                "A =",
                new Fraction(new Sequence(
                        new Variable(1, "U", "in"), "-",
                        new Variable(1, "U", "z")), "R")));

        Context context = requireContext();
        d_2.P(context, "requireContext()");
        DefaultValues legend = new DefaultValues(context, 9);
        legend.add("U<sub><small>in</sub></small>", 2131954124, 2131954366);
        // U_z gets its description from a looked-up text with " zener" appended.
        legend.addText("U<sub><small>z</sub></small>", d_2.getString(this, 2131954123).concat(" zener"),
                2131954366);

        // The nested FormulaHelper.addAndReturn call is evaluated before the outer add, so
        // anything it does to legend for R happens before A is added. Its return value becomes A's
        // third argument.
        legend.add("A", 2131951955, FormulaHelper.addAndReturn(2131954351, legend, "R", 2131953891, 2131954336));

        binding.legendTextView.setText(legend.build());
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }
}
