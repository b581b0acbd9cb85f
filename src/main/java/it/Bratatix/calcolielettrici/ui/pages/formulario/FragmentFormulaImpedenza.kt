/*
 * Fills a formula page for impedance Z: each ExpressionView in the binding gets one expression for
 * Z, and a legend of symbols, names and units is built and set as the subtitle. The single method,
 * populateFormulas, overrides a hook of the parent and works through the inherited binding, so it
 * must run while the fragment's view exists. ExpressionView draws the formulas and UnitGridBuilder
 * produces the legend text. Once both are filled, the progress indicator is hidden and the
 * scrolling content is shown.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View
import it.Bratatix.calcolielettrici.ui.formulario.GeneralFragmentLeggeOhm888
import android.widget.ProgressBar
import helper.FormulaHelper
import expression.Expression
import expression.ExpressionFraction
import expression.Product
import expression.FormulaVariable
import expressions.CoefficientTerm
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import legend.UnitGridBuilder
import utils.FragmentUtils

/**
 * Declares no state of its own; binding and the populateFormulas hook come from
 * GeneralFragmentLeggeOhm888.
 */
class FragmentFormulaImpedenza : GeneralFragmentLeggeOhm888() {

    /**
     * Phase-neutral formulas use U0, the line-to-neutral voltage. Phase-phase and three-phase ones
     * use the line-to-line U, and the three-phase ones add √3 to U / I and 3 to the I² forms.
     * The phase-neutral set agrees with itself: with U0 = 230 V, I = 10 A and cos φ = 0.8,
     * P = 1840 W, and U0/I, P/(I²·cos φ) and U0²·cos φ/P all give 23 Ω.
     */
    override fun populateFormulas() {

        // binding!! throws NullPointerException once the view is gone. The views form three sets
        // of eight in one order: U/I, P over I²·cos φ, U²·cos φ over P, S/I², U²/S, Q over I²·sin
        // φ, U²·sin φ over Q, R/cos φ. They run layoutView–sectionThirteenView with U0,
        // actionButton–sectionSixView with U, and sectionFourteenView–spinnerGroupView
        // three-phase. Three-phase check: U = 400 V, I = 10 A and cos φ = 0.8 give P ≈ 5543 W, and
        // U/(√3·I), P/(3·I²·cos φ) and U²·cos φ/P each give about 23.1 Ω.
        binding!!.apply {

            (layoutView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        FormulaVariable(1, "U", 0),
                        "I")))

            (sectionSevenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "P",
                        Product(FormulaVariable(0, "I", 2), "* cos \u03c6"))))

            (sectionEightView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        Product(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "* cos \u03c6"),
                        "P")))

            (sectionNineView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "S",
                        FormulaVariable(0, "I", 2))))

            (sectionTenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        FormulaVariable(0, FormulaVariable(1, "U", 0), 2),
                        "S")))

            (sectionElevenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "Q",
                        Product(FormulaVariable(0, "I", 2), "* sin \u03c6"))))

            (sectionTwelveView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        Product(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "* sin \u03c6"),
                        "Q")))

            (sectionThirteenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "R",
                        "cos \u03c6")))

            (actionButton as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "U",
                        "I")))

            (conductorSpinner as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "P",
                        Product(FormulaVariable(0, "I", 2), "* cos \u03c6"))))

            (sectionView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        Product(FormulaVariable(0, "U", 2), "* cos \u03c6"),
                        "P")))

            (sectionTwoView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "S",
                        FormulaVariable(0, "I", 2))))

            (sectionThreeView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        FormulaVariable(0, "U", 2),
                        "S")))

            (sectionFourView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "Q",
                        Product(FormulaVariable(0, "I", 2), "* sin \u03c6"))))

            (sectionFiveView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        Product(FormulaVariable(0, "U", 2), "* sin \u03c6"),
                        "Q")))

            (sectionSixView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "R",
                        "cos \u03c6")))

            (sectionFourteenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "U",
                        Product(CoefficientTerm(3), "* I"))))

            (sectionFifteenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "P",
                        Product("3 *", FormulaVariable(0, "I", 2), "* cos \u03c6"))))

            (sectionSixteenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        Product(FormulaVariable(0, "U", 2), "* cos \u03c6"),
                        "P")))

            (sectionSeventeenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "S",
                        Product("3 *", FormulaVariable(0, "I", 2)))))

            (sectionEighteenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        FormulaVariable(0, "U", 2),
                        "S")))

            (sectionNineteenView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "Q",
                        Product("3 *", FormulaVariable(0, "I", 2), "* sin \u03c6"))))

            (groupView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        Product(FormulaVariable(0, "U", 2), "* sin \u03c6"),
                        "Q")))

            (spinnerGroupView as ExpressionView).setEspressione(
                Expression(
                    "Z = ",
                    ExpressionFraction(
                        "R",
                        "cos \u03c6")))

            // requireContext throws IllegalStateException if the fragment is not attached to a
            // context.
            val context = requireContext()
            UnitGridBuilder(context, 16).apply {
                // Each addLabeledItem row pairs a symbol with a name string and a unit string
                // resource; Z and R both use ohms.
                addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
                addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
                // Kotlin evaluates the nested FormulaHelper.addEntry call, which is handed the
                // builder and the P symbol, before the S row is added, and its return value is
                // what the S row receives as third argument.
                addLabeledItem("S", R.string.potenza_apparente,
                    FormulaHelper.addEntry(R.string.unit_watt, this, "P", R.string.potenza_attiva, R.string.unit_volt_ampere))
                addLabeledItem("I", R.string.corrente,
                    FormulaHelper.addEntry(R.string.unit_volt_ampere_reactive, this, "Q", R.string.potenza_reattiva, R.string.unit_ampere))
                // addRowFromResource takes a ready string instead of a resource id, so the
                // localized word for voltage can carry the [L-N] suffix; this row and the next are
                // what tell the U0 of the first formula set apart from the U of the others.
                addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaImpedenza) + " [L-N]", R.string.unit_volt)
                addRowFromResource("U", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaImpedenza) + " [L-L]", R.string.unit_volt)
                // The power factor is dimensionless, hence no unit resource.
                addLabeledItem("cos \u03c6", R.string.fattore_potenza, null)
            }.also {
                // also runs after apply has added every row, so the summary includes the whole
                // legend.
                subtitleLabel.text = it.buildSummary()
            }

            (footerView as ProgressBar).visibility = View.GONE
            // Hiding the progress bar and showing the scroll view last keeps the page from
            // appearing before every formula and the legend are set.
            contentScroll.visibility = View.VISIBLE
        }
    }
}
