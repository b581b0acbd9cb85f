/*
 * Displays the power-factor formulas for single-phase, two-phase and three-phase circuits.
 * showFormulas writes a fixed Expression into each ExpressionView held by the inherited binding;
 * each one gives cos φ, sin φ or tan φ as a Fraction of quantities such as P, Q, S, U, I, R and Z.
 * It then builds a legend with DefaultValues and puts it in the legend text view. Last, it hides
 * the progress bar and reveals the scroll view. Nothing comes from user input: every expression
 * and legend entry is constant, so repeated calls redraw the same content.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import S0.d_2;

import android.view.View;
import android.widget.ProgressBar;

import helper.FormulaHelper;

import defaults.DefaultValues;

import it.lannono.expressions.view.ExpressionView;

/**
 * binding is inherited from GeneralFragmentLeggeOhm888. It must be non-null when showFormulas
 * runs, and it must expose every view used below, from monofaseCos1 through trifaseTan plus
 * legendaTextview, progressBar and scrollview.
 */
public final class FragmentFormulaFattorePotenza extends GeneralFragmentLeggeOhm888 {
    /**
     * The three groups differ only in their denominators. Single-phase formulas use a Variable(1,
     * "U", 0) where two-phase ones use plain "U", which matches the separate U0 [L-N] and U [L-L]
     * legend entries. Three-phase ones put a PowerTerm(3) factor in front. The P/S, R/Z, Q/S and
     * Q/P ratios are the same in all three groups.
     */
    @Override
    public final void showFormulas() {

        ((ExpressionView)binding.monofaseCos1)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", new Sequence(new Variable(1, "U", 0), "* I"))));

        ((ExpressionView)binding.monofaseCos2)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P * Z", new Variable(0, new Variable(1, "U", 0), 2))));

        ((ExpressionView)binding.monofaseCos3)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", new Sequence(new Variable(0, "I", 2), "* Z"))));

        ((ExpressionView)binding.monofaseCos4)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", "S")));

        ((ExpressionView)binding.monofaseCos5)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("R", "Z")));

        ((ExpressionView)binding.monofaseSin1)
                .setEspressione(new Expression("sin φ = ",
                        new Fraction("Q", "S")));

        ((ExpressionView)binding.monofaseSin2)
                .setEspressione(new Expression("sin φ = ",
                        new Fraction("Q", new Sequence(new Variable(1, "U", 0), "* I"))));

        ((ExpressionView)binding.monofaseTan)
                .setEspressione(new Expression("tan φ = ",
                        new Fraction("Q", "P")));

        ((ExpressionView)binding.bifaseCos1)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", "U * I")));
        
        ((ExpressionView)binding.bifaseCos2)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P * Z", new Variable(0, "U", 2))));

        ((ExpressionView)binding.bifaseCos3)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", new Sequence(new Variable(0, "I", 2), "* Z"))));

        ((ExpressionView)binding.bifaseCos4)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", "S")));

        ((ExpressionView)binding.bifaseCos5)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("R", "Z")));

        ((ExpressionView)binding.bifaseSin1)
                .setEspressione(new Expression("sin φ = ",
                        new Fraction("Q", "S")));

        ((ExpressionView)binding.bifaseSin2)
                .setEspressione(new Expression("sin φ = ",
                        new Fraction("Q", "U * I")));

        ((ExpressionView)binding.bifaseTan)
                .setEspressione(new Expression("tan φ = ",
                        new Fraction("Q", "P")));

        ((ExpressionView)binding.trifaseCos1)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", new Sequence(new PowerTerm(3), "* U * I"))));

        ((ExpressionView)binding.trifaseCos2)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P * Z", new Sequence(new PowerTerm(3), "*", new Variable(0, "U", 2)))));

        ((ExpressionView)binding.trifaseCos3)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", new Sequence(new PowerTerm(3), "*", new Variable(0, "I", 2), "* Z"))));

        ((ExpressionView)binding.trifaseCos4)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("P", "S")));

        ((ExpressionView)binding.trifaseCos5)
                .setEspressione(new Expression("cos φ = ",
                        new Fraction("R", "Z")));

        ((ExpressionView)binding.trifaseSin1)
                .setEspressione(new Expression("sin φ = ",
                        new Fraction("Q", "S")));

        ((ExpressionView)binding.trifaseSin2)
                .setEspressione(new Expression("sin φ = ",
                        new Fraction("Q", new Sequence(new PowerTerm(3), "* U * I"))));

        ((ExpressionView)binding.trifaseTan)
                .setEspressione(new Expression("tan φ = ",
                        new Fraction("Q", "P")));

        // Legend entries: symbol, description string resource, unit string resource
        DefaultValues vd = new DefaultValues(requireContext(), 9);
        // φ gets null as its third argument, while every other entry in this legend passes a value
        // there.
        vd.addEntry("φ", 2131953976, null);
        vd.addEntry("S", 2131953800,
                FormulaHelper.addLegendEntry(2131954369, vd, "P", 2131953801, 2131954367));
        vd.addEntry("I", 2131952341,
                FormulaHelper.addLegendEntry(2131954368, vd, "Q", 2131953807, 2131954259));
        // Both voltage entries reuse one looked-up string and differ only in symbol and suffix.
        // The " [L-N]" suffix goes with U0, used by the single-phase formulas, and " [L-L]" goes
        // with U, used by the others.
        vd.addTextEntry("U<sub><small>0</sub></small>", d_2.getString(this, 2131954123) + " [L-N]", 2131954366);
        vd.addTextEntry("U", d_2.getString(this, 2131954123) + " [L-L]", 2131954366);
        vd.addEntry("Z", 2131953279,
                FormulaHelper.addLegendEntry(2131954351, vd, "R", 2131953891, 2131954351));
        // build is called only after every entry has been added, so an entry added after this line
        // would not appear in the text view.
        binding.legendaTextview.setText(vd.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        binding.scrollview.setVisibility(View.VISIBLE);
    }
}
