/*
 * Shows how a cable's temperature follows from its load. formula1 scales the allowed
 * over-temperature ∆θz by the square of Ic/Iz, and formula2 adds that result to the ambient
 * temperature. The legend then defines each symbol, giving ∆θz as θmax − θamb, before the progress
 * indicator is hidden. The binding comes from FragmentFormulaBase2 and is reached with !!.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import legend.UnitGridBuilder
import android.view.View
import it.lannono.calcolielettrici.huawei.R
import expression.Expression
import expression.ExpressionFraction
import expression.ExpressionSum
import expression.FormulaVariable

class FragmentFormulaTemperaturaCavo : FragmentFormulaBase2() {
    override fun populateFormulas() {
        // Worked case: θmax 70 °C and θamb 30 °C make ∆θz = 40 °C. At half load Ic/Iz = 0.5, so
        // ∆θc = 40 × 0.25 = 10 °C.
        binding!!.formula1.setEspressione(Expression(
                FormulaVariable(1, "∆θ", "c"), "=",
                FormulaVariable(1, "∆θ", "z"),
                FormulaVariable(0, ExpressionSum(
                        ExpressionFraction(
                                FormulaVariable(1, "I", "c"),
                                FormulaVariable(1, "I", "z")
                        )
                ), 2)
        ))

        // Takes ∆θc from formula1. With the same numbers θc = 30 + 10 = 40 °C, and at full load
        // (Ic = Iz) it reaches θmax.
        binding!!.formula2.setEspressione(Expression(
                FormulaVariable(1, "θ", "c"), "=",
                FormulaVariable(1, "θ", "amb"), "+",
                FormulaVariable(1, "∆θ", "c")
        ))

        // Legend of the symbols
        UnitGridBuilder(requireContext(), 16).apply {
            addLabeledItem("∆θ<sub><small>c</sub></small>", R.string.sovratemperatura_cavo, R.string.unit_gradi_celsius)
            // ∆θz is described by a literal difference rather than a string resource, which ties
            // it to the θmax and θamb rows that follow.
            addRowFromResource(
                    "∆θ<sub><small>z</sub></small>",
                    "θ<sub><small>max</sub></small> - θ<sub><small>amb</sub></small>",
                    R.string.unit_gradi_celsius
            )
            addLabeledItem("θ<sub><small>max</sub></small>", R.string.max_temperatura_isolamento, R.string.unit_gradi_celsius)
            addLabeledItem("θ<sub><small>amb</sub></small>", R.string.temperatura_ambiente, R.string.unit_gradi_celsius)
            addLabeledItem("I<sub><small>c</sub></small>", R.string.corrente_carico, R.string.unit_ampere)
            addLabeledItem("I<sub><small>z</sub></small>", R.string.portata_cavo, R.string.unit_ampere)
            addLabeledItem("θ<sub><small>c</sub></small>", R.string.temperatura_cavo, R.string.unit_gradi_celsius)

            binding!!.legend.text = buildSummary()
        }

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
