/*
 * Displays the voltage divider relation in four rearranged forms, each solved for a different
 * quantity and placed in its own expression view of the binding. It then builds a legend of
 * symbols and units, and finally reveals the content. Everything happens inside populateFormulas,
 * and the progress indicator stays visible until every view is filled.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import it.lannono.calcolielettrici.huawei.R

class FragmentFormulaPartitoreTensione : FragmentFormulaBase4() {

    override fun populateFormulas() {
        // Worked check across all four forms: with Vin 12 V, R1 1000 Ω and R2 2000 Ω, Vout = 12 ×
        // 2000 / 3000 = 8 V, and the other three forms give back 12 V, 1000 Ω and 2000 Ω.
        binding!!.formula1.setEspressione(Expression(
            FormulaVariable(1, "V", "out"),
            "=",
            ExpressionFraction(
                Product(FormulaVariable(1, "V", "in"), "*", FormulaVariable(1, "R", 2)),
                Product(FormulaVariable(1, "R", 1), "+", FormulaVariable(1, "R", 2))
            )
        ))

        binding!!.formula2.setEspressione(Expression(
            FormulaVariable(1, "V", "in"),
            "=",
            ExpressionFraction(
                Product(
                    FormulaVariable(1, "V", "out"),
                    "* (",
                    FormulaVariable(1, "R", 1),
                    "+",
                    FormulaVariable(1, "R", 2),
                    ")"
                ),
                FormulaVariable(1, "R", 2)
            )
        ))

        binding!!.formula3.setEspressione(Expression(
            FormulaVariable(1, "R", "1"),
            "=",
            ExpressionFraction(
                Product(FormulaVariable(1, "V", "in"), "*", FormulaVariable(1, "R", 2)),
                FormulaVariable(1, "V", "out")
            ),
            "-",
            FormulaVariable(1, "R", 2)
        ))

        // The formula is only displayed here, never evaluated; its denominator is zero when Vin
        // equals Vout.
        binding!!.formula4.setEspressione(Expression(
            FormulaVariable(1, "R", "2"),
            "=",
            ExpressionFraction(
                Product(FormulaVariable(1, "V", "out"), "*", FormulaVariable(1, "R", 1)),
                Product(FormulaVariable(1, "V", "in"), "-", FormulaVariable(1, "V", "out"))
            )
        ))

        UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem(
                "V<sub><small>in</sub></small>",
                R.string.tensione_alimentazione,
                R.string.unit_volt
            )
            addLabeledItem(
                "V<sub><small>out</sub></small>",
                R.string.tensione_uscita,
                R.string.unit_volt
            )

            // A single R row serves both R1 and R2.
            addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
            binding!!.legenda.text = buildSummary()
        }

        // The progress indicator is hidden only after the legend text is set, so the scroll view
        // appears with its content complete.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
