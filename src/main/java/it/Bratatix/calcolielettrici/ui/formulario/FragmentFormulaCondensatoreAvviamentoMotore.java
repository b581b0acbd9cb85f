/*
 * Fills the starting-capacitor screen with one expression for C and a legend of its symbols, then
 * shows the content in place of the progress bar.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaCondensatoreAvviamentoMotore extends FragmentFormulaBase1 {

    /**
     * C is a Fraction of "P * η" over a Sequence of a nested Variable built around U followed by
     * "* f", all multiplied by 1000. The legend follows, then the progress bar is hidden and the
     * scroll view shown.
     */
    @Override
    public final void showFormulas() {
        // Formula della capacità del condensatore
        Expression formulaCondensatore = new Expression(new Object[]{"C = ",
                new Fraction("P * η",
                        new Sequence(new Object[]{new Variable(0, new Variable(1, "U", 0), 2), "* f"})), "* 1000"});
        ((ExpressionView) binding.formula1).setEspressione(formulaCondensatore);

        DefaultValues dv = new DefaultValues(requireContext(), 9);
        // The C and η entries go through addEntry, whose calls run before the add that encloses
        // them.
        dv.add("P", 2131953799,
                FormulaHelper.addEntry(2131954331, dv, "C", 2131952265, 2131954369));
        dv.add("U<sub><small>0</sub></small>", 2131954135, FormulaHelper.addEntry(2131953839, dv, "η", 2131953887, 2131954366));
        dv.add("f", 2131952491, 2131954286);
        ((TextView) binding.legendaTextview).setText(dv.build());
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
