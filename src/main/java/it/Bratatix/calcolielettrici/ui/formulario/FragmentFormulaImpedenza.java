/*
 * Renders the impedance formulas for three groups (phase, line and three-phase), then fills a
 * symbol legend and reveals the content. The single method reads every formula view from the
 * inherited binding, casts it to ExpressionView and assigns it an Expression tree built from
 * Fraction, Sequence, Variable and PowerTerm nodes. The phase group writes the voltage as the
 * subscripted U0, which the legend labels [L-N]. The line and three-phase groups use plain U,
 * labelled [L-L]. Each group has the same eight shapes, solving Z from U and I, from P, S or Q,
 * and from R.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import helper.FormulaHelper;
import defaults.DefaultValues;
import utils.FragmentUtils;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaImpedenza extends GeneralFragmentLeggeOhm {
    @Override
    public final void showFormulas() {
        ExpressionView phaseVoltageCurrentView = (ExpressionView) binding.phaseVoltageCurrentView;
        phaseVoltageCurrentView.setEspressione(
                new Expression(
                        "Z = ",
                        new Fraction(new Variable(1, "U", 0), "I")
                )
        );

        ExpressionView phaseActivePowerView = (ExpressionView) binding.phaseActivePowerView;
        phaseActivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        "P",
                        new Sequence(new Variable(0, "I", 2), "* cos \u03c6")
                )
        ));

        // The voltage is nested: the inner Variable adds the subscript 0 and the outer Variable(0,
        // ..., 2) squares it. The result reads Z = U0² * cos φ / P, the inverse shape of the
        // previous fraction.
        ExpressionView phaseVoltageActivePowerView = (ExpressionView) binding.phaseVoltageActivePowerView;
        phaseVoltageActivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        new Sequence(new Variable(0, new Variable(1, "U", 0), 2), "* cos \u03c6"),
                        "P"
                )
        ));

        ExpressionView phaseApparentPowerView = (ExpressionView) binding.phaseApparentPowerView;
        phaseApparentPowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction("S", new Variable(0, "I", 2))
        ));

        // This uses the same nested U0² numerator as the active-power form, now over S.
        ExpressionView phaseVoltageApparentPowerView = (ExpressionView) binding.phaseVoltageApparentPowerView;
        phaseVoltageApparentPowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(new Variable(0, new Variable(1, "U", 0), 2), "S")
        ));

        // This is the reactive counterpart of the active-power formula: sin φ takes the place of
        // cos φ and Q takes the place of P.
        ExpressionView phaseReactivePowerView = (ExpressionView) binding.phaseReactivePowerView;
        phaseReactivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction("Q",
                        new Sequence(new Variable(0, "I", 2), "* sin \u03c6")
                )
        ));

        ExpressionView phaseVoltageReactivePowerView = (ExpressionView) binding.phaseVoltageReactivePowerView;
        phaseVoltageReactivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        new Sequence(new Variable(0, new Variable(1, "U", 0), 2), "* sin \u03c6"),
                        "Q"
                )
        ));


        // The resistance form Z = R / cos φ uses only plain strings and is identical in all three
        // groups.
        ExpressionView phaseResistanceView = (ExpressionView) binding.phaseResistanceView;
        phaseResistanceView.setEspressione(new Expression("Z = ", new Fraction("R", "cos \u03c6")));

        // The line group repeats the phase shapes but uses plain "U" with no subscript, so nested
        // voltage Variables are not needed here.
        ExpressionView lineVoltageCurrentView = (ExpressionView) binding.lineVoltageCurrentView;
        lineVoltageCurrentView.setEspressione(new Expression("Z = ", new Fraction("U", "I")));

        ExpressionView lineActivePowerView = (ExpressionView) binding.lineActivePowerView;
        lineActivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        "P",
                        new Sequence(new Variable(0, "I", 2), "* cos \u03c6")
                )
        ));

        ExpressionView lineVoltageActivePowerView = (ExpressionView) binding.lineVoltageActivePowerView;
        lineVoltageActivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        new Sequence(new Variable(0, "U", 2), "* cos \u03c6"),
                        "P"
                )
        ));

        ExpressionView lineApparentPowerView = (ExpressionView) binding.lineApparentPowerView;
        lineApparentPowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction("S", new Variable(0, "I", 2))
        ));

        ExpressionView lineVoltageApparentPowerView = (ExpressionView) binding.lineVoltageApparentPowerView;
        lineVoltageApparentPowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(new Variable(0, "U", 2), "S")
        ));

        ExpressionView lineReactivePowerView = (ExpressionView) binding.lineReactivePowerView;
        lineReactivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction("Q",
                        new Sequence(new Variable(0, "I", 2), "* sin \u03c6")
                )
        ));

        ExpressionView lineVoltageReactivePowerView = (ExpressionView) binding.lineVoltageReactivePowerView;
        lineVoltageReactivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        new Sequence(new Variable(0, "U", 2), "* sin \u03c6"),
                        "Q"
                )
        ));


        ExpressionView lineResistanceView = (ExpressionView) binding.lineResistanceView;
        lineResistanceView.setEspressione(new Expression("Z = ", new Fraction("R", "cos \u03c6")));

        // The three-phase group differs from the line group only where power appears. Each
        // power-based numerator or denominator is prefixed with PowerTerm(3) and a "*" string, for
        // example Z = S / (PowerTerm(3) * I²).
        ExpressionView threePhaseVoltageCurrentView = (ExpressionView) binding.threePhaseVoltageCurrentView;
        threePhaseVoltageCurrentView.setEspressione(new Expression("Z = ", new Fraction("U", "I")));

        ExpressionView threePhaseActivePowerView = (ExpressionView) binding.threePhaseActivePowerView;
        threePhaseActivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        "P",
                        new Sequence(new PowerTerm(3), "*", new Variable(0, "I", 2), "* cos \u03c6")
                )
        ));

        ExpressionView threePhaseVoltageActivePowerView = (ExpressionView) binding.threePhaseVoltageActivePowerView;
        threePhaseVoltageActivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        new Sequence(new PowerTerm(3), "*", new Variable(0, "U", 2), "* cos \u03c6"),
                        "P"
                )
        ));

        ExpressionView threePhaseApparentPowerView = (ExpressionView) binding.threePhaseApparentPowerView;
        threePhaseApparentPowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        "S",
                        new Sequence(new PowerTerm(3), "*", new Variable(0, "I", 2))
                )
        ));

        ExpressionView threePhaseVoltageApparentPowerView = (ExpressionView) binding.threePhaseVoltageApparentPowerView;
        threePhaseVoltageApparentPowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        new Sequence(new PowerTerm(3), "*", new Variable(0, "U", 2)),
                        "S"
                )
        ));

        ExpressionView threePhaseReactivePowerView = (ExpressionView) binding.threePhaseReactivePowerView;
        threePhaseReactivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction("Q",
                        new Sequence(new PowerTerm(3), "*", new Variable(0, "I", 2), "* sin \u03c6")
                )
        ));

        ExpressionView threePhaseVoltageReactivePowerView = (ExpressionView) binding.threePhaseVoltageReactivePowerView;
        threePhaseVoltageReactivePowerView.setEspressione(new Expression(
                "Z = ",
                new Fraction(
                        new Sequence(new PowerTerm(3), "*", new Variable(0, "U", 2), "* sin \u03c6"),
                        "Q"
                )
        ));

        ExpressionView threePhaseResistanceView = (ExpressionView) binding.threePhaseResistanceView;
        threePhaseResistanceView.setEspressione(new Expression("Z = ", new Fraction("R", "cos \u03c6")));

        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // method can only run while it has a host.
        Context context = requireContext();
        DefaultValues defaultValues = new DefaultValues(context, 9);
        // Java evaluates the nested FormulaHelper.addEntry call, which receives this same
        // defaultValues, before the outer add runs, and its return value becomes add's third
        // argument. The pairs R/Z, S/P and I/Q are registered this way.
        defaultValues.add(
                "R", 2131953891,
                FormulaHelper.addEntry(2131954351, defaultValues, "Z", 2131953279, 2131954351)
        );
        defaultValues.add(
                "S", 2131953800,
                FormulaHelper.addEntry(2131954369, defaultValues, "P", 2131953801, 2131954367)
        );
        defaultValues.add(
                "I", 2131952341,
                FormulaHelper.addEntry(2131954368, defaultValues, "Q", 2131953807, 2131954259)
        );
        // The two voltage entries share one base string resource and one third argument. They
        // differ only in the key (HTML subscript markup for U0 versus plain U) and in the " [L-N]"
        // or " [L-L]" suffix appended to the resolved string.
        defaultValues.addWithDescriptionText("U<sub><small>0</sub></small>", FragmentUtils.getString(this, 2131954123).concat(" [L-N]"), 2131954366);
        defaultValues.addWithDescriptionText("U", FragmentUtils.getString(this, 2131954123).concat(" [L-L]"), 2131954366);
        // Unlike the other entries, cos φ passes null as its third argument.
        defaultValues.add("cos \u03c6", 2131952461, null);

        // build() is called only after every entry has been added, and its result becomes the
        // legend text.
        binding.legendaTextview.setText(defaultValues.build());

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        // The scroll view is made visible last, after the progress bar is hidden and after all
        // formulas and the legend have been set.
        binding.scrollView.setVisibility(View.VISIBLE);
    }
}
