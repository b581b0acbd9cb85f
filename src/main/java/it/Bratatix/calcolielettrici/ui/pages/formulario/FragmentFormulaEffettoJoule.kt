/*
 * Shows the Joule heating formulas, power P = R·I² and dissipated energy Ep = R·I²·t, in the two
 * expression views of FragmentFormulaBase2. It then builds their legend and reveals the content.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import androidx.core.view.isVisible
import helper.FormulaHelper
import legend.UnitGridBuilder
import expression.Expression
import expression.FormulaVariable
import it.lannono.calcolielettrici.huawei.R

class FragmentFormulaEffettoJoule : FragmentFormulaBase2() {

    override fun populateFormulas() {
        binding!!.formula1.setEspressione(Expression("P = R *", FormulaVariable(0, "I", 2)))
        binding!!.formula2.setEspressione(Expression(
            FormulaVariable(1, "E", "p"), "= R *", FormulaVariable(0, "I", 2), "* t"
        ))

        UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem("R", R.string.resistenza, FormulaHelper.addEntry(R.string.unit_watt, this, "P", R.string.potenza_dissipata, R.string.unit_ohm))
            addLabeledItem("E<sub><small>p</sub></small>", R.string.energia_dissipata, FormulaHelper.addEntry(R.string.unit_ampere, this, "I", R.string.corrente, R.string.unit_joule))
            addLabeledItem("t", R.string.tempo, R.string.unit_seconds)

            binding!!.legend.text = buildSummary()
        }

        binding!!.progress.isVisible = false
        binding!!.scrollview.isVisible = true
    }
}
