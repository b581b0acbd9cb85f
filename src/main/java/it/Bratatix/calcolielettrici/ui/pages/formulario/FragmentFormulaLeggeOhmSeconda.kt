/*
 * Shows the second Ohm's law, resistance from resistivity, length and cross-section, as a rendered
 * fraction plus a unit legend. It fills the view binding supplied by FragmentFormulaBase1.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import it.lannono.calcolielettrici.huawei.R

import expression.Expression
import expression.ExpressionFraction

class FragmentFormulaLeggeOhmSeconda : FragmentFormulaBase1() {

    override fun populateFormulas() {
        binding!!.formulaView.setEspressione(
            Expression(
                "R = ρ",
                ExpressionFraction(
                    "L",
                    "S"
                )
            )
        )

        // The legend units make the formula consistent: ρ in Ω·mm²/m times L in m over S in mm²
        // gives Ω. For example, 0.0175·100/2.5 = 0.7 Ω.
        val summary = UnitGridBuilder(requireContext(), 16)
        summary.addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
        summary.addUnitRow("ρ", R.string.resistivita, "${getString(R.string.unit_ohm)} * ${getString(R.string.unit_mm2)} / ${getString(R.string.unit_meter)}")
        summary.addLabeledItem("L", R.string.lunghezza, R.string.unit_meter)
        summary.addLabeledItem("S", R.string.sezione, R.string.unit_mm2)
        binding!!.legendaTextview.text = summary.buildSummary()
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
