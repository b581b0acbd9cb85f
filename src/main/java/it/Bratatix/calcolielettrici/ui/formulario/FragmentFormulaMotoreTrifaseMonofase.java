/*
 * Shows a formula for C built from P, f and U0 in the single-formula layout inherited from
 * FragmentFormulaBase1. It then writes a legend for those symbols and π and replaces the progress
 * bar with the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import defaults.DefaultValues;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import layouts.FormulaBase1Binding;

public final class FragmentFormulaMotoreTrifaseMonofase extends FragmentFormulaBase1 {

    @Override
    public final void showFormulas() {
        FormulaBase1Binding binding = this.binding;

        ((ExpressionView) binding.formula).setEspressione(new Expression("C = ",
                new Fraction("P", new Sequence("2 * π * f *", new Variable(0, new Variable(1, "U", 0), 2))), "*",
                new Variable(0, 10, 6)));


        Context context = requireContext();

        // Each outer addVariable first runs its nested addAndReturnUnit. So C is handled before P
        // and U0 before f, and each returned value becomes the outer symbol's unit argument.
        DefaultValues defaultValues = new DefaultValues(context, 9);
        defaultValues.addVariable("P", 2131953799, FormulaHelper.addAndReturnUnit(2131954331, defaultValues, "C", 2131952265, 2131954369));
        defaultValues.addVariable("f", 2131952491, FormulaHelper.addAndReturnUnit(2131954366, defaultValues, "U<sub><small>0</sub></small>", 2131954135, 2131954286));
        // π is a constant given as a literal string, with a null unit.
        defaultValues.addConstant("π", "3.1415926535", null);

        ((TextView) binding.legenda).setText(defaultValues.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }

}
