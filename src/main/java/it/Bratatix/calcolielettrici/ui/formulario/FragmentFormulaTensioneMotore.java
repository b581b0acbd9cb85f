/*
 * Shows the motor voltage formula for DC, phase-to-neutral, phase-to-phase and three-phase
 * supplies. Each form divides power P by the current together with efficiency η, adding cos φ for
 * the AC forms. It fills four expression views of the binding from FragmentFormulaLeggeOhmMotore,
 * builds the matching legend and then swaps the progress bar for the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Variable;
import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;

import S0.d_2;

import binding.FormulaMotoreBinding;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import defaults.DefaultValues;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaTensioneMotore extends FragmentFormulaLeggeOhmMotore {

    @Override
    public final void showFormulas() {
        // Example: P = 2000, I = 10, cos φ = 0.8 and η = 0.9 give 2000 / (10 * 0.8 * 0.9) ≈ 277.8
        // for the phase-to-neutral and phase-to-phase forms. The three-phase form also has
        // PowerTerm(3) in its denominator.
        FormulaMotoreBinding binding = this.binding;
        d_2.N(binding);

        ((ExpressionView) binding.dcExpressionView).setEspressione(new Expression("U = ", new Fraction("P", "I * η")));

        ((ExpressionView) binding.phaseNeutralExpressionView).setEspressione(new Expression(
                new Variable(1, "U", 0), "= ",
                new Fraction("P", "I * cos φ * η")));

        ((ExpressionView) binding.phasePhaseExpressionView).setEspressione(new Expression("U = ", new Fraction("P", "I * cos φ * η")));

        ((ExpressionView) binding.threePhaseExpressionView).setEspressione(new Expression("U = ", new Fraction("P",
                new Sequence(new PowerTerm(3), "* I * cos φ * η"))));

        Context context = requireContext();
        d_2.P(context, "requireContext()");
        DefaultValues legend = new DefaultValues(context, 9);

        legend.addText("U<sub><small>0</sub></small>", d_2.getString(this, 2131954123).concat(" [L-N]"), 2131954366);
        legend.addText("U", d_2.getString(this, 2131954123).concat(" [L-L]"), 2131954366);
        legend.add("I", 2131952341, FormulaHelper.addAndReturn(2131954369, legend, "P", 2131953799, 2131954259));
        legend.add("cos φ", 2131952461, null);
        legend.add("η", 2131953887, 2131953839);
        ((TextView) binding.legendTextView).setText(legend.build());
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
