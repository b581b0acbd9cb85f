/*
 * Shows the synchronous and rotor speed formulas of an induction motor, with a legend of their
 * symbols. The binding field used here is inherited rather than declared in this class.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import S0.d_2;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import binding.FormulaTemperaturaCavoBinding;

import expression.Expression;
import expression.Fraction;
import expression.Variable;

import helper.FormulaHelper;

import defaults.DefaultValues;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaVelocitaMotore extends FragmentFormulaBase2 {
    public FragmentFormulaVelocitaMotore() {
        super();
    }

    @Override
    public final void showFormulas() {
        FormulaTemperaturaCavoBinding syncSpeedBinding = this.binding;
        d_2.N(syncSpeedBinding);
        ExpressionView syncSpeedView = (ExpressionView)syncSpeedBinding.firstFormulaView;
        // Ns = 60 f / p, with "= 60 " written as plain text before the fraction. For f = 50 and p
        // = 2, Ns = 60 · 50 / 2 = 1500.
        Object[] syncSpeedItems = {new Variable(1, "N", "s"), "= 60 ", new Fraction("f", "p")};
        syncSpeedView.setEspressione(new Expression(syncSpeedItems));
        FormulaTemperaturaCavoBinding rotorSpeedBinding = this.binding;
        d_2.N(rotorSpeedBinding);
        ExpressionView rotorSpeedView = (ExpressionView)rotorSpeedBinding.secondFormulaView;
        // The rotor formula puts the slip factor into a plain-text numerator. With the same values
        // and s = 0.04, Nr = 60 · 50 · 0.96 / 2 = 1440.
        Object[] rotorSpeedItems = {new Variable(1, "N", "r"), "=", new Fraction("60 f (1 - s)", "p")};
        rotorSpeedView.setEspressione(new Expression(rotorSpeedItems));
        Context context = this.requireContext();
        d_2.P(context, "requireContext()");
        DefaultValues legend = new DefaultValues(context, 9);
        // Java evaluates the nested addAndReturnUnit call before legend.add runs, so whatever it
        // does to legend happens before the Nr entry. Its return value becomes Nr's third
        // argument.
        legend.add("N<sub><small>r</sub></small>", 2131954426,
                FormulaHelper.addAndReturnUnit(2131954358, legend, "N<sub><small>s</sub></small>", 2131954427, 2131954358));
        legend.add("f", 2131952491, 2131954286);
        legend.add("p", 2131952337, null);
        legend.add("s", 2131952464, null);
        // The legend text is built only after all entries have been added.
        FormulaTemperaturaCavoBinding legendBinding = this.binding;
        d_2.N(legendBinding);
        ((TextView)legendBinding.legendTextView).setText(legend.build());
        FormulaTemperaturaCavoBinding progressBinding = this.binding;
        d_2.N(progressBinding);
        ((ProgressBar)progressBinding.progressBar).setVisibility(8);
        FormulaTemperaturaCavoBinding scrollBinding = this.binding;
        d_2.N(scrollBinding);
        ((ScrollView)scrollBinding.scrollView).setVisibility(0);
    }
}
