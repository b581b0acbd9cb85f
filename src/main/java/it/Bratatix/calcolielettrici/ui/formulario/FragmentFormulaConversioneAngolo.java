/*
 * Fills the angle conversion screen with three formulas between deg, rad and grad, and a legend
 * naming each unit and the value used for π.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;

import expression.Expression;
import expression.Fraction;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaConversioneAngolo extends FragmentFormulaBase3 {

    @Override
    public final void showFormulas() {
        // deg = 90 gives rad = 90 * π / 180 ≈ 1.5708.
        Expression formula1 = new Expression(new Object[]{"rad =",
                new Fraction("deg * π", 180)});
        ((ExpressionView) binding.formula1).setEspressione(formula1);

        Expression formula2 = new Expression(new Object[]{"deg =",
                new Fraction("rad * 180", "π")});
        ((ExpressionView) binding.formula2).setEspressione(formula2);

        // grad is derived from deg, not rad: deg = 90 gives 90 * 200 / 180 = 100.
        Expression formula3 = new Expression(new Object[]{"grad =",
                new Fraction("deg * 200", 180)});
        ((ExpressionView) binding.formula3).setEspressione(formula3);

        DefaultValues dv = new DefaultValues(requireContext(), 9);
        dv.add("deg", 2131952541, null);
        dv.add("rad", 2131953857, null);
        dv.add("grad", 2131952539, null);
        // π gets a literal text value instead of a resource id, with null as the last argument.
        dv.addText("π", "3.1415926535", null);
        ((TextView) binding.legendaTextview).setText(dv.build());
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((ScrollView) binding.scrollView).setVisibility(View.VISIBLE);
    }

}
