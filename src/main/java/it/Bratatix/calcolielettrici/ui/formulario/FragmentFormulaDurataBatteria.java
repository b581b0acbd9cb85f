package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;

import expression.Brackets;
import expression.Expression;
import expression.Fraction;
import expression.Variable;

import S0.d_2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaDurataBatteria extends FragmentFormulaBase1 {

    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.expressionView).setEspressione(new Expression(
                "t = H *",
                new Variable(0, new Brackets(new Fraction("C", "I * H")),
                        "k")));

        DefaultValues defaultValues = new DefaultValues(requireContext(), 9);
        defaultValues.add("t", 2131954121, 2131953714);
        // The H entry's text is a resource string with " = 20" appended, so that value is fixed
        // text, not computed.
        defaultValues.addWithNote("H", getString(2131954122) + " = 20",
                2131953714);
        int labelC = FormulaHelper.createLabel(
                2131954261,
                defaultValues, "C", 2131952129,
                2131954259);
        defaultValues.add("I", 2131952134, labelC);
        // The k description has " (1 - 1.5)" appended and passes null as its last argument.
        defaultValues.addWithDefault("k",
                d_2.getString(this, 2131952362) + " (1 - 1.5)",
                null);
        ((TextView) binding.legendTextView).setText(defaultValues.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
