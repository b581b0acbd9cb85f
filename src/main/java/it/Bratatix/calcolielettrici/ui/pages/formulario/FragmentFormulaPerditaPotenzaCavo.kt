/*
 * Shows the cable power-loss formula P = I² R n in one expression view, lists its symbols in a
 * legend, and then swaps the progress indicator for the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import expression.Expression
import expression.FormulaVariable

import it.lannono.calcolielettrici.huawei.R

class FragmentFormulaPerditaPotenzaCavo : FragmentFormulaBase1() {

    override fun populateFormulas() {
        binding!!.formulaView.setEspressione(
            Expression("P = ", FormulaVariable(0, "I", 2), "* R * n")
        )

        // Example: I 10 A, R 0.5 Ω and n 2 give P = 100 × 0.5 × 2 = 100 W.
        UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem("P", R.string.perdita_potenza, R.string.unit_watt)
            addLabeledItem("I", R.string.corrente, R.string.unit_ampere)
            addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
            // n is passed null for its unit; the two rows below give its values, 2 and 3, each
            // followed by its case text.
            addLabeledItem("n", R.string.fattore_circuito_conduttori, null)

            addHtmlRow("n", "2 " + getString(R.string.dc_ac_monofase), null)
            addHtmlRow("n", "3 " + getString(R.string.ac_trifase), null)

            binding!!.legendaTextview.text = buildSummary()
        }

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
