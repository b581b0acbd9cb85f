package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;

import expression.Expression;
import expression.Variable;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaEffettoJoule extends FragmentFormulaBase2 {

    @Override
    public final void showFormulas() {
        ((ExpressionView) binding.firstExpressionView).setEspressione(new Expression(
                "P = R *", new Variable(0, "I", 2)));
        ((ExpressionView) binding.secondExpressionView).setEspressione(new Expression(
                new Variable(1, "E", "p"),
                "= R *", new Variable(0, "I", 2), "* t"));

        DefaultValues defaultValues = new DefaultValues(requireContext(), 9);
        // P has no entry of its own; createLabel receives it with the legend, and the returned
        // value becomes the last argument of R's entry.
        defaultValues.add("R", 2131953891,
                FormulaHelper.createLabel(
                        2131954369,
                        defaultValues, "P", 2131953804,
                        2131954351
                ));
        defaultValues.add("E<sub><small>p</sub></small>",
                2131952427,
                FormulaHelper.createLabel(
                        2131954259,
                        defaultValues, "I", 2131952341,
                        2131954293
                ));
        // t is the last entry, and the legend text is built from all the entries added above.
        defaultValues.add("t", 2131954121, 2131954359);
        ((TextView) binding.legendTextView).setText(defaultValues.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }
}
