/*
 * Shows λ = k·c/f in the single-formula layout inherited from FragmentFormulaBase1, builds a
 * legend for λ, k, c and f, and then replaces the progress bar with the scroll view.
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

import it.lannono.expressions.view.ExpressionView;

import layouts.FormulaBase1Binding;

public final class FragmentFormulaLunghezzaAntenna extends FragmentFormulaBase1 {

    @Override
    public final void showFormulas() {
        FormulaBase1Binding binding = this.binding;

        // Formula
        ((ExpressionView) binding.formula).setEspressione(new Expression("λ =", new Fraction("k * c", "f")));

        Context context = requireContext();

        DefaultValues defaultValues = new DefaultValues(context, 9);
        defaultValues.addVariable("λ", 2131953437, 2131954329);
        // Unlike the other symbols, k is given a null unit argument.
        defaultValues.addVariable("k", 2131952466, null);
        // c goes in as a constant. Its value text is the literal followed by a resource string,
        // and its unit is two resource strings joined by "/".
        defaultValues.addConstant("c", "299792.458 = " + getString(2131954422), getString(2131954307) + "/" + getString(2131954359));
        defaultValues.addVariable("f", 2131952491, 2131954305);

        ((TextView) binding.legenda).setText(defaultValues.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }

}
