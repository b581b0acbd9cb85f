/*
 * Lists the voltage formulas for direct current, phase-to-neutral, phase-to-phase and three-phase
 * circuits. Each row solves for U from one pair of known quantities, such as power and current,
 * impedance and current, or apparent power and resistance. showFormulas writes one expression into
 * each named view of the binding from GeneralFragmentLeggeOhm3111111. It then builds a single
 * legend for all groups and finally hides the progress bar and shows the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Variable;
import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;

import S0.d_2;

import binding.FormulaTensioneBinding;

import android.content.Context;
import android.view.View;

import helper.FormulaHelper;

import defaults.DefaultValues;

public final class FragmentFormulaTensione extends GeneralFragmentLeggeOhm3111111 {

    @Override
    public final void showFormulas() {
        FormulaTensioneBinding binding = this.binding;
        d_2.N(binding);

        // DC rows carry no power factor. P = 100 and I = 2 give U = P / I = 50, and R = 10 with I
        // = 2 gives U = R * I = 20.
        binding.dcPowerCurrent.setEspressione(new Expression("U = ", new Fraction("P", "I")));
        binding.dcResistanceCurrent.setEspressione(new Expression("U = R * I"));
        binding.dcPowerResistance.setEspressione(new Expression("U = ", new PowerTerm("P * R")));

        // Phase-to-neutral rows write the result as U with subscript 0, and active-power forms
        // bring in cos φ. P = 1000, I = 5 and cos φ = 0.8 give 1000 / (5 * 0.8) = 250.
        binding.phaseNeutralPowerCurrent.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new Fraction("P", "I * cos φ")));
        binding.phaseNeutralImpedanceCurrent.setEspressione(new Expression(new Variable(1, "U", 0), "= Z * I"));
        binding.phaseNeutralResistanceCurrent.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new Fraction("R * I", "cos φ")));
        binding.phaseNeutralPowerImpedance.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new PowerTerm(new Fraction("P * Z", "cos φ"))));
        binding.phaseNeutralPowerResistance.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new Fraction(new PowerTerm("P * R"), "cos φ")));


        // Apparent-power rows use S with no cos φ in the current and impedance forms; only the
        // resistance form divides by cos φ.
        binding.phaseNeutralApparentCurrent.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new Fraction("S", "I")));
        binding.phaseNeutralApparentImpedance.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new PowerTerm("S * Z")));
        binding.phaseNeutralApparentResistance.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new PowerTerm(new Fraction("S * R", "cos φ"))));

        // Reactive-power rows divide by sin φ. Q = 600, I = 5 and sin φ = 0.6 give 600 / (5 * 0.6)
        // = 200.
        binding.phaseNeutralReactiveCurrent.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new Fraction("Q", "I * sin φ")));
        binding.phaseNeutralReactiveImpedance.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new PowerTerm(new Fraction("Q * Z", "sin φ"))));
        binding.phaseNeutralReactiveResistance.setEspressione(new Expression(new Variable(1, "U", 0), "= ",
                new PowerTerm(new Fraction("Q * R", "sin φ * cos φ"))));

        // The phase-to-phase group repeats the phase-to-neutral right-hand sides and differs only
        // in writing the result as plain U, which the legend marks [L-L].
        binding.phasePhasePowerCurrent.setEspressione(new Expression("U = ", new Fraction("P", "I * cos φ")));
        binding.phasePhaseImpedanceCurrent.setEspressione(new Expression("U = Z * I"));
        binding.phasePhaseResistanceCurrent.setEspressione(new Expression("U = ", new Fraction("R * I", "cos φ")));
        binding.phasePhasePowerImpedance.setEspressione(new Expression("U = ", new PowerTerm(new Fraction("P * Z", "cos φ"))));
        binding.phasePhasePowerResistance.setEspressione(new Expression("U = ", new Fraction(new PowerTerm("P * R"), "cos φ")));

        binding.phasePhaseApparentCurrent.setEspressione(new Expression("U = ", new Fraction("S", "I")));
        binding.phasePhaseApparentImpedance.setEspressione(new Expression("U = ", new PowerTerm("S * Z")));
        binding.phasePhaseApparentResistance.setEspressione(new Expression("U = ", new PowerTerm(new Fraction("S * R", "cos φ"))));

        binding.phasePhaseReactiveCurrent.setEspressione(new Expression("U = ", new Fraction("Q", "I * sin φ")));
        binding.phasePhaseReactiveImpedance.setEspressione(new Expression("U = ", new PowerTerm(new Fraction("Q * Z", "sin φ"))));
        binding.phasePhaseReactiveResistance.setEspressione(new Expression("U = ", new PowerTerm(new Fraction("Q * R", "sin φ * cos φ"))));

        // PowerTerm(3) appears only in the three-phase rows that take the current I. The rows
        // built from power with impedance or with resistance carry no such factor.
        binding.threePhasePowerCurrent.setEspressione(
                new Expression("U = ", new Fraction("P",
                        new Sequence(new PowerTerm(3), "* I * cos φ"))));
        binding.threePhaseImpedanceCurrent.setEspressione(new Expression("U = ", new PowerTerm(3), "* Z * I"));
        binding.threePhaseResistanceCurrent.setEspressione(new Expression("U = ", new Fraction(new Sequence(new PowerTerm(3), "* R * I"), "cos φ")));
        binding.threePhasePowerImpedance.setEspressione(
                new Expression("U = ", new PowerTerm(new Fraction("P * Z", "cos φ"))));
        binding.threePhasePowerResistance.setEspressione(new Expression("U = ",
                new PowerTerm(new Fraction("P * R", new Variable(0, "cos φ", 2)))));

        binding.threePhaseApparentCurrent.setEspressione(new Expression("U = ",
                new Fraction("S", new Sequence(new PowerTerm(3), "* I"))));
        binding.threePhaseApparentImpedance.setEspressione(new Expression("U = ",
                new PowerTerm("S * Z")));
        binding.threePhaseApparentResistance.setEspressione(new Expression("U = ",
                new PowerTerm(new Fraction("S * R", "cos φ"))));

        binding.threePhaseReactiveCurrent.setEspressione(new Expression("U = ",
                new Fraction("Q", new Sequence(new PowerTerm(3), "* I * sin φ"))));
        binding.threePhaseReactiveImpedance.setEspressione(new Expression("U = ",
                new PowerTerm(new Fraction("Q * Z", "sin φ"))));
        binding.threePhaseReactiveResistance.setEspressione(
                new Expression("U = ", new PowerTerm(new Fraction("Q * R", "sin φ * cos φ"))));

        Context context = requireContext();
        d_2.P(context, "requireContext()");
        DefaultValues legend = new DefaultValues(context, 9);
        // Both voltage symbols take the same looked-up text and are told apart only by the
        // appended [L-N] or [L-L] suffix.
        legend.addText("U<sub><small>0</sub></small>", d_2.getString(this, 2131954123).concat(" [L-N]"), 2131954366);
        legend.addText("U", d_2.getString(this, 2131954123).concat(" [L-L]"), 2131954366);

        legend.add("S", 2131953800, FormulaHelper.addAndReturn(2131954369, legend, "P", 2131953801, 2131954367));
        legend.add("I", 2131952341, FormulaHelper.addAndReturn(2131954368, legend, "Q", 2131953807, 2131954259));
        legend.add("Z", 2131953279, FormulaHelper.addAndReturn(2131954351, legend, "R", 2131953891, 2131954351));
        // cos φ passes null where every other add here passes a number or a nested call's result.
        legend.add("cos φ", 2131952461, null);

        FormulaTensioneBinding binding2 = this.binding;
        d_2.N(binding2);
        binding2.legendTextView.setText(legend.build());
        // The scroll view becomes visible only after every expression and the legend have been
        // set.
        binding2.progressBar.setVisibility(View.GONE);
        binding2.scrollView.setVisibility(View.VISIBLE);
    }
}
