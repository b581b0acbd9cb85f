/*
 * Displays the formula for capacitor C from power P, frequency f and voltage U0, with a legend of
 * symbols and units.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import it.lannono.calcolielettrici.huawei.R

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

class FragmentFormulaMotoreTrifaseMonofase : FragmentFormulaBase1() {
    override fun populateFormulas() {
        binding!!.formulaView.setEspressione(
            Expression(
                "C = ", ExpressionFraction(
                    "P",
                    Product("2 * π * f *", FormulaVariable(0, FormulaVariable(1, "U", 0), 2))
                ),
                "*",
                FormulaVariable(0, 10, 6)
            )
        )

        // An example in the legend's units: P = 1000 W, f = 50 Hz and U0 = 230 V give
        // P/(2π·50·230²) ≈ 6.02·10⁻⁵ F, about 60.2 µF.
        val summary = UnitGridBuilder(requireContext(), 16)
        summary.addLabeledItem("C", R.string.condensatore, R.string.unit_microfarad)
        summary.addLabeledItem("P", R.string.potenza, R.string.unit_watt)
        summary.addLabeledItem("U<sub><small>0</sub></small>", R.string.tensione_monofase, R.string.unit_volt)
        summary.addLabeledItem("f", R.string.frequenza, R.string.unit_hertz)
        // π has no unit, so null is passed and its value is shown as a literal.
        summary.addHtmlRow("π", "3.1415926535", null)

        binding!!.legendaTextview.text = summary.buildSummary()
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
