/*
 * Shows one formula for f, written as 1 over 2·π times a PowerTerm of L·C, in the single formula
 * view of the binding inherited from FragmentFormulaBase1. It then adds legend entries for L, f, C
 * and π and swaps the progress bar for the scroll view. Every value is constant, so nothing
 * depends on input.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import defaults.DefaultValues;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaFrequenzaRisonanza extends FragmentFormulaBase1 {
    @Override
    public final void showFormulas() {

        ((ExpressionView) this.binding.formula)
                .setEspressione(new Expression("f =",
                        new Fraction(1, new Sequence("2 * π *", new PowerTerm("L * C")))));
       
        // Legend entries: symbol, description string resource, unit string resource
        DefaultValues vd = new DefaultValues(requireContext(), 9);
        // The f entry comes from the nested addLegendEntry call, which receives vd and runs before
        // the L entry is added. Its result is the L entry's third argument.
        vd.addEntry("L", 2131953291, FormulaHelper.addLegendEntry(2131954286, vd, "f", 2131952491, 2131954285));
        vd.addEntry("C", 2131952131, 2131954275);
        // π is listed as the literal text "3.1415926535" via addValue, with null as its third
        // argument.
        vd.addValue("π", "3.1415926535", null);
        ((TextView) this.binding.legendaTextview).setText(vd.build());

        ((ProgressBar) this.binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) this.binding.scrollview).setVisibility(View.VISIBLE);
    }
}
