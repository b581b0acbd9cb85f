/*
 * Shows the rule that the operating current I_b must not exceed 0.6 times the nominal protection
 * current I_n, with a two-row legend. It reuses the parent's binding and fills the formula view
 * and legend before revealing the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View
import legend.UnitGridBuilder
import expression.Expression
import expression.FormulaVariable
import it.lannono.calcolielettrici.huawei.R

class FragmentFormulaDispProtezioneEmergenza : FragmentFormulaBase1() {
    override fun populateFormulas() {
        // For example, a nominal current I_n of 10 A allows an operating current I_b of at most 6
        // A.
        binding!!.formulaView.setEspressione(
            Expression(
                FormulaVariable(1, "I", "b"), "≤ 0.6", FormulaVariable(1, "I", "n")
            )
        )

        val context = requireContext()
        val settings = UnitGridBuilder(context, 16)

        settings.addLabeledItem("I<sub><small>b</sub></small>",
            R.string.corrente_impiego, R.string.unit_ampere)
        settings.addLabeledItem("I<sub><small>n</sub></small>",
            R.string.corrente_nominale_protezione, R.string.unit_ampere)

        binding!!.legendaTextview.text = settings.buildSummary()
        // The progress bar is hidden only once the legend text is in place, and the scroll view is
        // shown last.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
