/*
 * Fills the resonance frequency page with one expression for f, a fraction of 1 over 2 * π times a
 * CoefficientTerm wrapping L * C, builds a legend for f, L, C and π, and then hides the progress
 * bar and shows the content.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View
import helper.FormulaHelper
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.Product
import it.lannono.calcolielettrici.huawei.R
import legend.UnitGridBuilder

/**
 * Gestisce la sezione delle formule per la frequenza di risonanza.
 */
class FragmentFormulaFrequenzaRisonanza : FragmentFormulaBase1() {
    override fun populateFormulas() {
        with(binding!!.formulaView) {
            espressione = Expression("f =", ExpressionFraction(1,
                Product("2 * π *", CoefficientTerm("L * C"))))
        }

        val appSettings = UnitGridBuilder(requireContext(), 16)
        // The nested addEntry for f with hertz runs first on the same builder; its result becomes
        // the third argument of the L row, whose unit henry is passed in through that call.
        appSettings.addLabeledItem("L", R.string.induttanza,
            FormulaHelper.addEntry(R.string.unit_hertz, appSettings, "f", R.string.frequenza, R.string.unit_henry))
        appSettings.addLabeledItem("C", R.string.capacitanza, R.string.unit_farad)
        // π is shown as the fixed string 3.1415926535 with no unit.
        appSettings.addHtmlRow("π", "3.1415926535", null)

        binding!!.legendaTextview.text = appSettings.buildSummary()

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
