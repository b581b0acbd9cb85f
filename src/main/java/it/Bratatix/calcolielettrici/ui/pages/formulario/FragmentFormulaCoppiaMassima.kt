/*
 * Fills the max-torque formula page: it sets the torque formula and its inverse for power on two
 * expression views, builds a symbol legend, then hides the progress indicator and shows the scroll
 * view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View
import helper.FormulaHelper
import expression.Expression
import expression.ExpressionFraction
import it.lannono.calcolielettrici.huawei.R
import legend.UnitGridBuilder

class FragmentFormulaCoppiaMassima : FragmentFormulaBase2() {

    override fun populateFormulas() {
        // Worked: P = 1000 W at 1500 RPM gives 60000 / 9424.8 ≈ 6.37 N·m.
        binding!!.formula1.espressione = Expression(
            "NM = ",
            ExpressionFraction("60 * P", "2 * π * RPM")
        )
        binding!!.formula2.espressione = Expression(
            "P = ",
            ExpressionFraction("NM * 2 * π * RPM", 60)
        )

        val settings = UnitGridBuilder(requireContext(), 16)
        // Kotlin evaluates arguments first, so FormulaHelper.addEntry runs on settings before the
        // P item is added.
        settings.addLabeledItem("P", R.string.potenza, FormulaHelper.addEntry(R.string.unit_newton_metre, settings, "NM", R.string.torque, R.string.unit_watt))
        settings.addLabeledItem("RPM", R.string.giri_minuto, null)
        settings.addHtmlRow("π", "3.1415926535", null)
        binding!!.legend.text = settings.buildSummary()

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
