/*
 * Displays the short-circuit protection check for a cable, where the let-through energy I²t of the
 * protective device must not exceed K²S², and the minimum section derived from it, followed by a
 * legend of the symbols. populateFormulas sets both expression views on the inherited binding,
 * builds the legend, then hides the progress indicator and shows the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import helper.FormulaHelper

import legend.UnitGridBuilder

import it.lannono.calcolielettrici.huawei.R

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expressions.CoefficientTerm
import expression.Product

class FragmentFormulaProtezioneCavoCortocircuito : FragmentFormulaBase2() {

    override fun populateFormulas() {
        // Given as one string, not assembled from FormulaVariable parts like the second formula.
        binding!!.formula1.setEspressione(
            Expression("(I²t) ≤ K²S²")
        )

        // Solving the first relation for S gives the minimum section: with I = 10 kA, t = 0.1 s
        // and K = 115, I²t = 10⁷ A²s, so 115²·S² ≥ 10⁷ needs S of about 27.5 mm².
        binding!!.formula2.setEspressione(
            Expression(
                FormulaVariable(1, "S", "min"),
                "=",
                ExpressionFraction(
                    Product("I *", CoefficientTerm("t")),
                    "K"
                )
            )
        )

        binding!!.legend.text = UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem(
                "(I²t)",
                R.string.energia_passante_disp_protezione,
                R.string.unit_ampere_2_seconds
            )
            addLabeledItem(
                "K²S²",
                R.string.energia_tollerabile_cavo,
                R.string.unit_ampere_2_seconds
            )
            // Here this is the UnitGridBuilder, so FormulaHelper.addEntry works on the same
            // builder, and its result is passed to this call in place of a unit resource id.
            addLabeledItem(
                "I",
                R.string.corrente_corto_circuito,
                FormulaHelper.addEntry(
                    R.string.unit_mm2,
                    this,
                    "S<sub><small>min</small></sub>",
                    R.string.sezione_minima,
                    R.string.unit_ampere
                )
            )
            addLabeledItem("t", R.string.tempo_intervento_protezione, R.string.unit_seconds)
            addLabeledItem("K", R.string.costante_isolamento, null)
            buildSummary()
        }

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

}
