/*
 * Fills the formula page inherited from FragmentFormulaBase1 with the battery runtime expression
 * and its legend, then swaps the progress bar for the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import androidx.core.view.isVisible
import helper.FormulaHelper
import legend.UnitGridBuilder
import expression.Expression
import expression.FormulaVariable
import expression.ExpressionFraction
import expression.ExpressionSum
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

class FragmentFormulaDurataBatteria : FragmentFormulaBase1() {

    override fun populateFormulas() {
        // The fraction wrapped in ExpressionSum is raised to k. For example, with H = 20 h, C =
        // 100 Ah and I = 5 A, the ratio 100/(5·20) = 1 gives t = 20 h whatever k is.
        binding!!.formulaView.setEspressione(Expression(
        "t = H *", FormulaVariable(0, ExpressionSum(ExpressionFraction("C", "I * H")), "k")
        ))

        UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem("t", R.string.tempo, R.string.ore)
            addRowFromResource("H", "${getString(R.string.tempo_scarica_nominale)} = 20", R.string.ore)
            addLabeledItem("I", R.string.carico, FormulaHelper.addEntry(R.string.unit_ampere_hour, this, "C", R.string.capacita, R.string.unit_ampere))
            // this@ reaches the fragment because, inside run, this is the builder.
            addHtmlRow("k", FragmentUtils.getStringOf(R.string.cost_peukert, this@FragmentFormulaDurataBatteria) + " (1 - 1.5)", null)

            binding!!.legendaTextview.text = buildSummary()
        }

        binding!!.progress.isVisible = false
        binding!!.scrollview.isVisible = true
    }
}
