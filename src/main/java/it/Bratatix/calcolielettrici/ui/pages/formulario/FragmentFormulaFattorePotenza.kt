/*
 * Fills the power factor formula page by giving a cos φ, sin φ or tan φ expression to twenty-four
 * ExpressionView slots of the inherited binding, set in three groups of eight with the same
 * sequence of left-hand sides. It then builds a symbol legend with UnitGridBuilder and writes its
 * summary into subtitleLabel. populateFormulas dereferences binding with !!, so it can run only
 * while the fragment's view exists. The loading indicator is hidden and the scroll content shown
 * only as the last step, after every formula and the legend are set.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View
import it.Bratatix.calcolielettrici.ui.formulario.GeneralFragmentLeggeOhm888
import android.widget.ProgressBar
import helper.FormulaHelper
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import legend.UnitGridBuilder
import utils.FragmentUtils

/**
 * Gestisce la sezione delle formule per il fattore di potenza.
 */
class FragmentFormulaFattorePotenza : GeneralFragmentLeggeOhm888() {
    override fun populateFormulas() {
        // binding!! throws NullPointerException if the view has not been created or was already
        // destroyed; the local alias checks once for all the formula assignments.
        val views = binding!!
        // Each with block casts a binding field to ExpressionView and sets its espressione; a
        // field holding another view type throws ClassCastException, whatever its name suggests.
        with(views.layoutView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P", Product(FormulaVariable(1, "U", 0), "* I")))
        }
        with(views.sectionSevenView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P * Z", FormulaVariable(0, FormulaVariable(1, "U", 0), 2)))
        }
        with(views.sectionEightView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P", Product(FormulaVariable(0, "I", 2), "* Z")))
        }
        with(views.sectionNineView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P", "S"))
        }
        with(views.sectionTenView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("R", "Z"))
        }
        with(views.sectionElevenView as ExpressionView) {
            espressione = Expression("sin φ = ", ExpressionFraction("Q", "S"))
        }
        with(views.sectionTwelveView as ExpressionView) {
            espressione = Expression("sin φ = ", ExpressionFraction("Q", Product(FormulaVariable(1, "U", 0), "* I")))
        }
        with(views.sectionThirteenView as ExpressionView) {
            espressione = Expression("tan φ = ", ExpressionFraction("Q", "P"))
        }
        // Second group of eight: where U appears it is written as plain U instead of
        // FormulaVariable(1, "U", 0), while the rows without U match the first group.
        with(views.actionButton as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P", "U * I"))
        }
        with(views.conductorSpinner as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P * Z", FormulaVariable(0, "U", 2)))
        }
        with(views.sectionView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P", Product(FormulaVariable(0, "I", 2), "* Z")))
        }
        with(views.sectionTwoView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P", "S"))
        }
        with(views.sectionThreeView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("R", "Z"))
        }
        with(views.sectionFourView as ExpressionView) {
            espressione = Expression("sin φ = ", ExpressionFraction("Q", "S"))
        }
        with(views.sectionFiveView as ExpressionView) {
            espressione = Expression("sin φ = ", ExpressionFraction("Q", "U * I"))
        }
        with(views.sectionSixView as ExpressionView) {
            espressione = Expression("tan φ = ", ExpressionFraction("Q", "P"))
        }
        with(views.sectionFourteenView as ExpressionView) {
            // The third set differs from the others only by the √3 or 3 in the denominator.
            espressione = Expression("cos φ = ", ExpressionFraction("P", Product(CoefficientTerm(3), "* U * I")))
        }
        with(views.sectionFifteenView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P * Z", FormulaVariable(0, "U", 2)))
        }
        with(views.sectionSixteenView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P", Product("3 *", FormulaVariable(0, "I", 2), "* Z")))
        }
        with(views.sectionSeventeenView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("P", "S"))
        }
        with(views.sectionEighteenView as ExpressionView) {
            espressione = Expression("cos φ = ", ExpressionFraction("R", "Z"))
        }
        with(views.sectionNineteenView as ExpressionView) {
            espressione = Expression("sin φ = ", ExpressionFraction("Q", "S"))
        }
        with(views.groupView as ExpressionView) {
            espressione = Expression("sin φ = ", ExpressionFraction("Q", Product(CoefficientTerm(3), "* U * I")))
        }
        with(views.spinnerGroupView as ExpressionView) {
            espressione = Expression("tan φ = ", ExpressionFraction("Q", "P"))
        }

        // requireContext() throws IllegalStateException if the fragment is not attached.
        val appSettings = UnitGridBuilder(requireContext(), 16)
        appSettings.addLabeledItem("φ", R.string.sfasamento_tensione_corrente, null)
        // The nested FormulaHelper.addEntry call is evaluated before the outer addLabeledItem,
        // because arguments are evaluated first; it gets the same builder along with P and the
        // watt unit, and its result becomes the third argument of the S row.
        appSettings.addLabeledItem("S", R.string.potenza_apparente,
            FormulaHelper.addEntry(R.string.unit_watt, appSettings, "P", R.string.potenza_attiva, R.string.unit_volt_ampere))
        appSettings.addLabeledItem("I", R.string.corrente,
            FormulaHelper.addEntry(R.string.unit_volt_ampere_reactive, appSettings, "Q", R.string.potenza_reattiva, R.string.unit_ampere))
        // Both voltage rows concatenate the localized voltage string with a suffix, so they share
        // one string resource and differ only by [L-N] and [L-L]; the symbol is passed as HTML
        // markup.
        appSettings.addLabeledText("U<sub><small>0</sub></small>", FragmentUtils.getString(R.string.tensione, this) + " [L-N]", R.string.unit_volt)
        appSettings.addLabeledText("U", FragmentUtils.getString(R.string.tensione, this) + " [L-L]", R.string.unit_volt)
        appSettings.addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
        appSettings.addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)

        val subtitleLabel = binding!!.subtitleLabel
        subtitleLabel.text = appSettings.buildSummary()

        (binding!!.footerView as ProgressBar).visibility = View.GONE
        binding!!.contentScroll.visibility = View.VISIBLE
    }
}
