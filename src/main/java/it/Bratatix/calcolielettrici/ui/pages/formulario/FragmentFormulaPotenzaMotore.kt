/*
 * Sets the motor power formulas, one each for direct current and for single-, two- and three-phase
 * supply, all multiplied by the efficiency η. It then fills the legend and reveals the content
 * last. It overrides populateFormulas from FragmentFormulaLeggeOhmMotore and writes through its
 * binding, which must be non-null when this runs.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import legend.UnitGridBuilder
import android.view.View
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils
import expressions.CoefficientTerm
import expression.Expression
import expression.FormulaVariable

class FragmentFormulaPotenzaMotore : FragmentFormulaLeggeOhmMotore() {

    override fun populateFormulas() {
        binding!!.formulaContinuaView.setEspressione(Expression("P = U * I * η"))
        // Only the single-phase formula uses FormulaVariable(1, "U", 0), the symbol the legend
        // lists as line-to-neutral voltage.
        binding!!.formulaMonofaseView.setEspressione(Expression("P = ", FormulaVariable(1, "U", 0), "* I * cos φ * η"))

        binding!!.formulaBifaseView.setEspressione(Expression("P = U * I * cos φ * η"))
        binding!!.formulaTrifaseView.setEspressione(Expression("P = ", CoefficientTerm(3), "* U * I * cos φ * η"))

        val legend = UnitGridBuilder(requireContext(), 16).apply {
            addLabeledItem("P", R.string.potenza, R.string.unit_watt)
            addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaPotenzaMotore) + " [L-N]", R.string.unit_volt)
            addRowFromResource("U", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaPotenzaMotore) + " [L-L]", R.string.unit_volt)
            addLabeledItem("I", R.string.corrente, R.string.unit_ampere)
            addLabeledItem("cos φ", R.string.fattore_potenza, null)
            // η takes a percent unit resource, while cos φ, having no unit, gets null.
            addLabeledItem("η", R.string.rendimento, R.string.punt_percent)
        }
        binding!!.legendaTextView.text = legend.buildSummary()

        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }
}
