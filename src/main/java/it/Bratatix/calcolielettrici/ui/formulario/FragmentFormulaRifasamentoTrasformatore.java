package it.Bratatix.calcolielettrici.ui.formulario;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import defaults.DefaultValues;

/**
 * Rifasamento trasformatori.
 */
public final class FragmentFormulaRifasamentoTrasformatore extends FragmentFormulaBase1 {
    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.expressionView).setEspressione(new Expression(
                "Q = ",
                new Fraction(new Sequence("S *", new Variable(1, "I", 0)), 100)
        ));
        DefaultValues valori = new DefaultValues(requireContext(), 9);
        // The unit argument for S is the result of FormulaHelper.formatLabel, which also receives
        // this builder and the symbol Q.
        valori.add("S", 2131953799, FormulaHelper.formatLabel(2131954313, valori, "Q", 2131953807, 2131954312));
        valori.add("I<sub><small>0</sub></small>", 2131952353, 2131953839);
        ((TextView) binding.resultText).setText(valori.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
