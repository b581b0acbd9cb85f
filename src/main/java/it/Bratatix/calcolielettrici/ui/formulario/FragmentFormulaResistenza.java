/*
 * Fills the layout of GeneralFragmentFormulaLeggeOhm with formulas giving resistance R from pairs
 * of quantities (U, I, P, S, Q, Z, cos φ) for DC, single-, two- and three-phase circuits. It then
 * builds the legend and reveals the scroll view. The phase groups repeat the same seven shapes;
 * single-phase uses U₀ and two-phase uses U. Three-phase puts a PowerTerm(3) factor into the
 * power-based formulas but not into U·cos φ / I.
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

import helper.FormulaHelper;

public final class FragmentFormulaResistenza extends GeneralFragmentFormulaLeggeOhm {
    @Override
    public final void showFormulas() {
        // DC group: R = U/I, P/I² and U²/P. For example, U = 230 V and I = 10 A give 23 Ω, and P =
        // 2300 W gives 2300 / 100 = 23 Ω as well.
        binding.dcVoltageCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("U", "I")));
        binding.dcPowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("P", new Variable(0, "I", 2))));
        binding.dcVoltagePowerFormula.setEspressione(new Expression("R = ",
                new Fraction(new Variable(0, "U", 2), "P")));
        // In AC, cos φ takes the resistive part of the impedance. For example, U₀ = 230 V, I = 10
        // A and cos φ = 0.8 give 18.4 Ω.
        binding.singlePhaseVoltageCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction(new Sequence(new Variable(1, "U", 0), "* cos φ"), "I")));
        binding.singlePhasePowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("P", new Variable(0, "I", 2))));
        // Both U₀ and cos φ are squared because P = U₀·I·cos φ. With the numbers above, P = 1840 W
        // and 52900 · 0.64 / 1840 = 18.4 Ω, matching U₀·cos φ / I.
        binding.singlePhaseVoltagePowerFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        new Sequence(new Variable(0, new Variable(1, "U", 0), 2),
                                "*", new Variable(0, "cos φ", 2)), "P")));
        binding.singlePhaseApparentPowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("S * cos φ", new Variable(0, "I", 2))));
        binding.singlePhaseVoltageApparentPowerFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        new Sequence(new Variable(0, new Variable(1, "U", 0), 2),
                                "* cos φ"),
                        "S")));
        // Built from Q = U₀·I·sin φ. The sin φ in the denominator cancels against Q, so the result
        // again equals R = Z·cos φ.
        binding.singlePhaseReactivePowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        "Q * cos φ",
                        new Sequence(new Variable(0, "I", 2),
                                "* sin φ"))));
        binding.singlePhaseVoltageReactivePowerFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        new Sequence(new Variable(0, new Variable(1, "U", 0), 2),
                                "* sin φ * cos φ"),
                        "Q"
                )));
        // The same impedance form is repeated in all three phase groups.
        binding.singlePhaseImpedanceFormula.setEspressione(new Expression("R = Z * cos φ"));

        // Two-phase formulas mirror the single-phase ones, with U in place of U₀.
        binding.twoPhaseVoltageCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("U * cos φ", "I")));
        binding.twoPhasePowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("P", new Variable(0, "I", 2))));
        binding.twoPhaseVoltagePowerFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        new Sequence(new Variable(0, "U", 2),
                                "*", new Variable(0, "cos φ", 2)), "P")));
        binding.twoPhaseApparentPowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("S * cos φ", new Variable(0, "I", 2))));
        binding.twoPhaseVoltageApparentPowerFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        new Sequence(new Variable(0, "U", 2),
                                "* cos φ"),
                        "S")));
        binding.twoPhaseReactivePowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        "Q * cos φ",
                        new Sequence(new Variable(0, "I", 2),
                                "* sin φ"))));
        binding.twoPhaseVoltageReactivePowerFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        new Sequence(new Variable(0, "U", 2),
                                "* sin φ * cos φ"),
                        "Q"
                )));
        binding.twoPhaseImpedanceFormula.setEspressione(new Expression("R = Z * cos φ"));

        // This voltage-current formula carries no PowerTerm(3) factor, unlike the three-phase
        // power-based formulas below.
        binding.threePhaseVoltageCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("U * cos φ", "I")));
        binding.threePhasePowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("P",
                        new Sequence(new PowerTerm(3),
                                "*", new Variable(0, "I", 2)))));
        binding.threePhaseVoltagePowerFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        new Sequence(new PowerTerm(3),
                                "*", new Variable(0, "U", 2),
                                "*", new Variable(0, "cos φ", 2)), "P")));
        binding.threePhaseApparentPowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction("S * cos φ",
                        new Sequence(new PowerTerm(3),
                                "*", new Variable(0, "I", 2)))));
        binding.threePhaseVoltageApparentPowerFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        new Sequence(new PowerTerm(3),
                                "*", new Variable(0, "U", 2),
                                "* cos φ"),
                        "S")));
        binding.threePhaseReactivePowerCurrentFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        "Q * cos φ",
                        new Sequence(new PowerTerm(3),
                                "*", new Variable(0, "I", 2),
                                "* sin φ"))));
        binding.threePhaseVoltageReactivePowerFormula.setEspressione(new Expression("R = ",
                new Fraction(
                        new Sequence(new PowerTerm(3),
                                "*", new Variable(0, "U", 2),
                                "* sin φ * cos φ"),
                        "Q"
                )));
        binding.threePhaseImpedanceFormula.setEspressione(new Expression("R = Z * cos φ"));

        // Each nested addLegendItem runs before its enclosing addItem, so R is handled before Z, P
        // before S, and Q before I.
        DefaultValues valoriDefault = new DefaultValues(requireContext(), 9);
        valoriDefault.addItem("Z", 2131953279,
                FormulaHelper.addLegendItem(2131954351, valoriDefault, "R", 2131953891, 2131954351));
        valoriDefault.addItem("S", 2131953800,
                FormulaHelper.addLegendItem(2131954369, valoriDefault, "P", 2131953801, 2131954367));
        valoriDefault.addItem("I", 2131952341,
                FormulaHelper.addLegendItem(2131954368, valoriDefault, "Q", 2131953807, 2131954259));
        // U₀ and U share one label, told apart by the " [L-N]" and " [L-L]" suffixes.
        valoriDefault.addItemText("U<sub><small>0</sub></small>",
                d_2.getString(this, 2131954123).concat(" [L-N]"),
                2131954366);
        valoriDefault.addItemText("U",
                d_2.getString(this, 2131954123).concat(" [L-L]"),
                2131954366);
        // cos φ is passed null for its second id, unlike the other rows.
        valoriDefault.addItem("cos φ", 2131952461, null);

        binding.legendaTextview.setText(valoriDefault.build());

        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }
}
