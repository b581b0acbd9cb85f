/*
 * Fills the single-formula layout inherited from FragmentFormulaBase1 with R = ρ·L/S, writes a
 * legend for R, ρ, S and L, and then hides the progress bar to reveal the content.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;

import defaults.DefaultValues;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import layouts.FormulaBase1Binding;

public final class FragmentFormulaLeggeOhmSeconda extends FragmentFormulaBase1 {

    @Override
    public final void showFormulas() {
        FormulaBase1Binding binding = this.binding;

        ((ExpressionView) binding.formula).setEspressione(new Expression("R = ρ", new Fraction("L", "S")));


        Context context = requireContext();

        DefaultValues defaultValues = new DefaultValues(context, 9);
        defaultValues.addVariable("R", 2131953891, 2131954351);
        // ρ's unit is not a single resource; it is composed at run time from three resource
        // strings joined as "a * b / c".
        defaultValues.addFormula("ρ", 2131953899,
                getString(2131954351) + " * " + getString(2131954343) + " / " + getString(2131954329));
        // The nested call handles L before S is added, and the value it returns becomes S's unit
        // argument.
        defaultValues.addVariable("S", 2131953970,
                FormulaHelper.addAndReturnUnit(2131954329, defaultValues, "L", 2131953427, 2131954343));

        ((TextView) binding.legenda).setText(defaultValues.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }

}
