/*
 * Shows the angular-frequency relation both ways, ω = 2·π·f and f = ω/(2·π), in the two formula
 * views of the binding inherited from FragmentFormulaBase2. It then fills the legend and swaps the
 * progress bar for the scroll view. For f = 50, the first formula gives ω = 2 × 3.1415926535 × 50
 * ≈ 314.16.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import defaults.DefaultValues;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaFrequenzaAngolare extends FragmentFormulaBase2 {
    @Override
    public final void showFormulas() {

        ((ExpressionView) this.binding.firstFormula)
                .setEspressione(new Expression("ω = 2 * π * f"));
        
        ((ExpressionView) this.binding.secondFormula)
                .setEspressione(new Expression("f =", new Fraction("ω", "2 * π")));
       
        // Legend entries: symbol, description string resource, unit string resource
        DefaultValues vd = new DefaultValues(requireContext(), 9);
        // The nested addLegendEntry for ω receives vd and runs before the f entry is added. Its
        // result becomes that entry's third argument.
        vd.addEntry("f", 2131952491, FormulaHelper.addLegendEntry(2131954356, vd, "ω", 2131954420, 2131954286));
        // π is added with addValue, so it shows the fixed text "3.1415926535" instead of a
        // looked-up description, and it has no unit.
        vd.addValue("π", "3.1415926535", null);
        ((TextView) this.binding.legendaTextview).setText(vd.build());

        ((ProgressBar) this.binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) this.binding.scrollview).setVisibility(View.VISIBLE);
    }
}
