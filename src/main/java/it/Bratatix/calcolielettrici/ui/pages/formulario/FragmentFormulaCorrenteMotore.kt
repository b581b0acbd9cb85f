/*
 * Shows the motor-current formulas for direct current and for single-, two- and three-phase
 * supplies, with a legend of their symbols. It reuses the parent's view binding and only overrides
 * populateFormulas, which fills each formula view, builds the legend text with a UnitGridBuilder
 * and then swaps the progress bar for the scroll view.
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

class FragmentFormulaCorrenteMotore : FragmentFormulaLeggeOhmMotore() {
    override fun populateFormulas() {
        // binding is nullable in the parent, so each !! throws if populateFormulas runs while no
        // view is bound. All four expressions share numerator P and differ only in the denominator
        // built below.
        binding!!.formulaContinuaView.setEspressione(Expression("I = ",
                ExpressionFraction("P",
                "U * η")
        ))

        // The single-phase denominator is a Product whose first term is a FormulaVariable, not
        // plain text like the two-phase case.
        binding!!.formulaMonofaseView.setEspressione(Expression("I = ",
                ExpressionFraction("P",
                Product(FormulaVariable(1, "U", 0), "* cos φ * η"))
        ))

        binding!!.formulaBifaseView.setEspressione(Expression("I = ",
                ExpressionFraction("P",
                "U * cos φ * η")
        ))

        // The three-phase denominator puts a CoefficientTerm(3) before the "* U * cos φ * η" text.
        binding!!.formulaTrifaseView.setEspressione(Expression("I = ",
                ExpressionFraction("P",
                Product(CoefficientTerm(3), "* U * cos φ * η"))
        ))

        val context = requireContext()
        // Constructed with the same arguments as the legend builders on the other formula pages.
        val settings = UnitGridBuilder(context, 16)

        // The helper adds the "I" row before the "P" row is added
        settings.addLabeledItem("P", R.string.potenza,
                FormulaHelper.addEntry(R.string.unit_ampere, settings, "I", R.string.corrente, R.string.unit_watt))
        settings.addRowFromResource("U<sub><small>0</sub></small>",
                FragmentUtils.getStringResource(R.string.tensione, this) + " [L-N]", R.string.unit_volt)
        settings.addRowFromResource("U",
                FragmentUtils.getStringResource(R.string.tensione, this) + " [L-L]", R.string.unit_volt)
        // cos φ has no unit, so null is passed in the unit slot.
        settings.addLabeledItem("cos φ", R.string.fattore_potenza, null)
        settings.addLabeledItem("η", R.string.rendimento, R.string.punt_percent)

        binding!!.legendaTextView.text = settings.buildSummary()
        // The progressBar bar is hidden only after the legend text is set.
        binding!!.progressBar.visibility = View.GONE
        // The scroll view is shown last, so the formulas and legend appear together once filled.
        binding!!.scrollView.visibility = View.VISIBLE
    }
}
