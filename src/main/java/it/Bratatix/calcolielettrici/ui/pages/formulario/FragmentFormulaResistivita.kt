/*
 * Shows resistivity corrected from its 20-degree value and conductivity as the reciprocal of
 * resistivity. It then lists each symbol with its unit and reveals the scroll content once
 * everything is filled.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import strings.StringFormatter

import it.lannono.calcolielettrici.huawei.R

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable

import legend.UnitGridBuilder

class FragmentFormulaResistivita : FragmentFormulaBase2() {

    override fun populateFormulas() {
        // referenceTemp is the index of ρ in formula1, matching the 20 in the bracket and the
        // legend's ρ<sub>20</sub> row.
        val referenceTemp = 20
        // numerator is the 1 in σ = 1 / ρ.
        val numerator = 1

        binding!!.apply {
            formula1.setEspressione(Expression("ρ =", FormulaVariable(1, "ρ", referenceTemp),
                "* [1 + α (T - 20)]"))
            formula2.setEspressione(Expression("σ =", ExpressionFraction(
                numerator, "ρ")))

            UnitGridBuilder(requireContext(), 16).run {
                // Compound units are joined with StringFormatter.concat and passed as text: ohm
                // and meter with a space for both ρ rows, siemens / meter for σ.
                addUnitRow("ρ", R.string.resistivita_temperatura_desiderata,
                    StringFormatter.concat(getString(R.string.unit_ohm), " ", getString(R.string.unit_meter)))
                addUnitRow("ρ<sub><small>20</sub></small>", R.string.resistivita_20_gradi,
                    StringFormatter.concat(getString(R.string.unit_ohm), " ", getString(R.string.unit_meter)))
                addLabeledItem("T", R.string.temperatura_desiderata, R.string.unit_gradi_celsius)
                // α gets a null unit, so its row shows no unit.
                addLabeledItem("α", R.string.coeff_temperatura_20_gradi, null)
                addUnitRow("σ", R.string.conduttivita,
                    StringFormatter.concat(getString(R.string.unit_siemens), "/", getString(R.string.unit_meter)))
                legend.text = buildSummary()
            }

            progress.visibility = View.GONE
            scrollview.visibility = View.VISIBLE
        }
    }

}
