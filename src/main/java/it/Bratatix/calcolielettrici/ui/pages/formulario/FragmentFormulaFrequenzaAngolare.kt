/*
 * Fills the angular frequency page with ω = 2 * π * f and its inverse for f, adds a legend for f,
 * ω and π, and then swaps the progress bar for the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View
import helper.FormulaHelper
import expression.Expression
import expression.ExpressionFraction
import it.lannono.calcolielettrici.huawei.R
import legend.UnitGridBuilder

/**
 * Gestisce la sezione delle formule per la frequenza angolare.
 */
class FragmentFormulaFrequenzaAngolare : FragmentFormulaBase2() {
    override fun populateFormulas() {
        with(binding!!.formula1) {
            espressione = Expression("ω = 2 * π * f")
        }
        with(binding!!.formula2) {
            espressione = Expression("f =", ExpressionFraction("ω", "2 * π"))
        }

        val appSettings = UnitGridBuilder(requireContext(), 16)
        // As on the other formula pages, the nested addEntry for ω runs first on the same builder,
        // and its result is the third argument of the f row.
        appSettings.addLabeledItem("f", R.string.frequenza,
            FormulaHelper.addEntry(R.string.unit_rad_sec, appSettings, "ω", R.string.velocita_angolare, R.string.unit_hertz))
        // π is given as a fixed text value with a null unit rather than as a unit entry.
        appSettings.addHtmlRow("π", "3.1415926535", null)

        val legend = binding!!.legend
        legend.text = appSettings.buildSummary()

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
