/*
 * Fills the motor layout inherited from FragmentFormulaLeggeOhmMotore with efficiency formulas η =
 * P / input power, for DC, single-, two- and three-phase supplies. It then builds the legend and
 * swaps the progress bar for the scroll view. The single-phase formula uses U₀, the legend's
 * line-to-neutral voltage; the others use U, the line-to-line voltage.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import S0.d_2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaRendimentoMotore extends FragmentFormulaLeggeOhmMotore {
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.dcFormula).setEspressione(new Expression("η = ",
                new Fraction("P", "U * I"),
                "%"));

        ((ExpressionView) binding.singlePhaseFormula).setEspressione(new Expression("η = ",
                new Fraction("P",
                        new Sequence(new Variable(1, "U", 0), "* I * cos φ")),
                "%"));

        ((ExpressionView) binding.twoPhaseFormula).setEspressione(new Expression("η = ",
                new Fraction("P", "U * I * cos φ"),
                "%"));

        ((ExpressionView) binding.threePhaseFormula).setEspressione(new Expression("η = ",
                new Fraction("P",
                        new Sequence(new PowerTerm(3), "* U * I * cos φ")),
                "%"));

        DefaultValues valoriDefault = new DefaultValues(requireContext(), 9);
        // Java evaluates the nested addLegendItem call before addItem runs, so whatever it does to
        // valoriDefault for η happens before the P row is added.
        valoriDefault.addItem("P", 2131953799,
                FormulaHelper.addLegendItem(2131953839, valoriDefault, "η",
                        2131953887, 2131954369));
        // Both voltage rows reuse one label string, suffixed " [L-N]" for U₀ and " [L-L]" for U,
        // so the reader can tell which voltage each formula expects.
        valoriDefault.addItemText("U<sub><small>0</sub></small>",
                d_2.getString(this, 2131954123).concat(" [L-N]"),
                2131954366);
        valoriDefault.addItemText("U",
                d_2.getString(this, 2131954123).concat(" [L-L]"),
                2131954366);
        valoriDefault.addItem("I", 2131952341,
                2131954259);
        valoriDefault.addItem("cos φ", 2131952461, null);

        ((TextView) binding.legendaTextview).setText(valoriDefault.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
