/*
 * Shows a current formula built as 24.9 times S, p and θ with fractional exponents, times a
 * temperature term and two reciprocal correction factors. The parts are assembled as separate
 * values, combined in one expression, and followed by a legend for every symbol.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import it.lannono.calcolielettrici.huawei.R

class FragmentFormulaPortataBarre : FragmentFormulaBase1() {

    override fun populateFormulas() {
        // The exponents are 0.5 for S, 0.39 for p and 0.61 for θ.
        val S = FormulaVariable(0, "S", 0.5)
        val p = FormulaVariable(0, "p", 0.39)
        val θ = FormulaVariable(0, "θ", 0.61)

        // θ^0.61 is divided by the bracketed term; α and ρ appear there only as text, and the
        // legend rows explain them.
        val temperaturaTerm =
            ExpressionFraction(θ, CoefficientTerm("[1 + α (θ + 25) ρ]"))

        // This ratio is wrapped in CoefficientTerm and then inverted by the 1 / fraction at the
        // call site.
        val resistanceRatio = ExpressionFraction(
            FormulaVariable(1, "R", "ac"),
            FormulaVariable(1, "R", "dc")
        )
        // The inner value for θ 50 is 1 − 0.015 × 75 / 10 = 0.8875; the call site shows the
        // reciprocal of this term.
        val frequenzaTerm = CoefficientTerm(
            Product("1 -", ExpressionFraction("0.015 (θ + 25)", 10))
        )

        binding!!.formulaView.setEspressione(
            Expression(
                "I = 24.9 *",
                S,
                "*",
                p,
                "*",
                temperaturaTerm,
                "*",
                ExpressionFraction(1, CoefficientTerm(resistanceRatio)),
                "*",
                ExpressionFraction(1, frequenzaTerm)
            )
        )

        UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem("I", R.string.portata_barre, R.string.unit_ampere)
            addLabeledItem(
                "S",
                R.string.sezione,
                R.string.unit_centimeter2
            )
            addLabeledItem("p", R.string.perimetro, R.string.unit_centimeter)
            addLabeledItem("θ", R.string.sovratemperatura_ambiente_45, null)
            // α's unit is given as literal HTML, while ρ's unit joins two unit strings with a
            // space, so both use rows that take text rather than resource ids.
            addUnitRow("α", R.string.coeff_temperatura, "°C<sup><small>-1</sup></small>")
            addHtmlRow(
                "ρ",
                getString(R.string.resistivita_20_gradi),
                getString(R.string.unit_ohm) + " " + getString(R.string.unit_centimeter)
            )
            // The ratio symbol carries both subscripts and, like θ, passes null for its unit.
            addLabeledItem(
                "R<sub><small>ac</sub></small>/R<sub><small>dc</sub></small>",
                R.string.coeff_effetto_pelle,
                null
            )

            binding!!.legendaTextview.text = buildSummary()
        }

        // This swap runs last, after the legend text is set.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
