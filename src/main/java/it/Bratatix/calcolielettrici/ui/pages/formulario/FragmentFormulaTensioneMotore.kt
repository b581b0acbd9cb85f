/*
 * Fills the motor voltage formula page by setting U in terms of P, I, cos φ and η for direct,
 * single-phase, two-phase and three-phase supply. It then builds the symbol legend and replaces
 * the progress bar with the scroll view. It overrides populateFormulas from the parent fragment
 * and needs the parent's binding to be non-null when it runs, since every access uses !!.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View
import helper.FormulaHelper
import legend.UnitGridBuilder
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

class FragmentFormulaTensioneMotore : FragmentFormulaLeggeOhmMotore() {

    override fun populateFormulas() {
        binding!!.formulaContinuaView.setEspressione(Expression("U = ", ExpressionFraction("P", "I * η")))
        binding!!.formulaMonofaseView.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction("P", "I * cos φ * η")))
        binding!!.formulaBifaseView.setEspressione(Expression("U = ", ExpressionFraction("P", "I * cos φ * η")))
        // The three-phase denominator puts a coefficient term of 3 before the shared "I * cos φ *
        // η" factors, so it is built as a Product rather than a plain string.
        val product = Product(CoefficientTerm(3), "* I * cos φ * η")
        binding!!.formulaTrifaseView.setEspressione(Expression("U = ", ExpressionFraction("P", product)))
        val appSettings = UnitGridBuilder(requireContext(), 16).apply {
            // The legend lists two voltages: U0 as line-to-neutral and U as line-to-line, both in
            // volts.
            addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaTensioneMotore) + " [L-N]", R.string.unit_volt)
            addRowFromResource("U", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaTensioneMotore) + " [L-L]", R.string.unit_volt)
            addLabeledItem("I", R.string.corrente, FormulaHelper.addEntry(R.string.unit_watt, this, "P", R.string.potenza, R.string.unit_ampere))
            addLabeledItem("cos φ", R.string.fattore_potenza, null)
            addLabeledItem("η", R.string.rendimento, R.string.punt_percent)
        }
        binding!!.legendaTextView.text = appSettings.buildSummary()
        // The progress bar is hidden and the formulas are shown only after all four expressions
        // and the legend text are set.
        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }
}
