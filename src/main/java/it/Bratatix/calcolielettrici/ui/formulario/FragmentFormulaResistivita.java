/*
 * Builds and shows two formulas: resistivity at temperature T from its value at 20 degrees, and
 * conductivity as the reciprocal of resistivity. It then fills a legend of symbols. The views come
 * from the binding inherited from FragmentFormulaBase2. The scroll view is made visible only after
 * both expressions and the legend text have been set.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import expression.Expression;
import expression.Fraction;
import expression.Variable;

import it.lannono.expressions.view.ExpressionView;

import defaults.DefaultValues;

/**
 * Variazione della resistività con la temperatura.
 */
public final class FragmentFormulaResistivita extends FragmentFormulaBase2 {
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.expressionView1).setEspressione(new Expression(
                "\u03c1 =", new Variable(1, "\u03c1", 20), "* [1 + \u03b1 (T - 20)]"
                                                             ));
        ((ExpressionView) binding.expressionView2).setEspressione(new Expression(
                "\u03c3 =", new Fraction(1, "\u03c1")
        ));
        // The legend is collected in a DefaultValues builder and rendered into resultText by
        // build().
        DefaultValues valori = new DefaultValues(requireContext(), 9);
        // Both ρ entries take a unit made at runtime by joining two string resources with a space.
        // That is why they use addWithUnitText instead of a unit resource id.
        valori.addWithUnitText("\u03c1", 2131953901, getString(2131954351) + " " + getString(2131954329));
        valori.addWithUnitText("\u03c1<sub><small>20</sub></small>", 2131953900, getString(2131954351) + " " + getString(2131954329));
        valori.add("T", 2131954114, 2131954282);
        // α gets null as its unit argument.
        valori.add("\u03b1", 2131952193, null);
        // The σ unit text is two string resources joined by a slash.
        valori.addWithUnitText("\u03c3", 2131952285, getString(2131954360) + "/" + getString(2131954329));
        ((TextView) binding.resultText).setText(valori.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
