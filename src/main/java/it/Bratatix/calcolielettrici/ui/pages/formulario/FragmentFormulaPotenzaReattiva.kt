/*
 * Shows the reactive-power formula sheet the same way as the active-power one. populateFormulas,
 * overriding GeneralFragmentLeggeOhm888, sets an Expression on each formula view and builds a
 * symbol legend into subtitleLabel. It then hides the progress bar and shows the scroll view last,
 * so the content appears only when complete. Here the binding fields are cast to ExpressionView or
 * ProgressBar at each use, so the view types in the layout decide whether these calls succeed.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import legend.UnitGridBuilder
import it.Bratatix.calcolielettrici.ui.formulario.GeneralFragmentLeggeOhm888
import android.view.View
import android.widget.ProgressBar
import helper.FormulaHelper
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import utils.FragmentUtils
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

class FragmentFormulaPotenzaReattiva : GeneralFragmentLeggeOhm888() {

    /**
     * Every binding!! requires a non-null binding. Each cast to ExpressionView throws
     * ClassCastException at run time if the view under that id is of another type. So the layout
     * must hold an ExpressionView at every id used here, including actionButton, conductorSpinner,
     * groupView and spinnerGroupView. The formulas come in three blocks. In layoutView and
     * sectionSeven to sectionThirteen, several use FormulaVariable(1, "U", 0) for the
     * line-to-neutral voltage. actionButton, conductorSpinner, sectionView and sectionTwo to
     * sectionSix use plain U. sectionFourteen to spinnerGroupView add a factor of 3, written as
     * CoefficientTerm(3) or as the text "3 *".
     */
    override fun populateFormulas() {
        (binding!!.layoutView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                FormulaVariable(1, "U", 0), "* I * sin φ"
            )
        )
        (binding!!.sectionSevenView as ExpressionView).setEspressione(Expression("Q = P * tan φ"))
        (binding!!.sectionEightView as ExpressionView).setEspressione(Expression("Q = S * sin φ"))
        (binding!!.sectionNineView as ExpressionView).setEspressione(Expression("Q = ", CoefficientTerm(Product(FormulaVariable(0, "S", 2), "-", FormulaVariable(0, "P", 2)))))

        (binding!!.sectionTenView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                FormulaVariable(0, "I", 2), "* Z * sin φ"
            )
        )
        (binding!!.sectionElevenView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "I", 2), "* R * sin φ"),
                    "cos φ"
                )
            )
        )
        (binding!!.sectionTwelveView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "* sin φ"),
                    "Z"
                )
            )
        )
        (binding!!.sectionThirteenView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "* sin φ * cos φ"),
                    "R"
                )
            )
        )

        (binding!!.actionButton as ExpressionView).setEspressione(Expression("Q = U * I * sin φ"))
        (binding!!.conductorSpinner as ExpressionView).setEspressione(Expression("Q = P * tan φ"))
        (binding!!.sectionView as ExpressionView).setEspressione(Expression("Q = S * sin φ"))
        (binding!!.sectionTwoView as ExpressionView).setEspressione(Expression("Q = ", CoefficientTerm(Product(FormulaVariable(0, "S", 2), "-", FormulaVariable(0, "P", 2)))))

        (binding!!.sectionThreeView as ExpressionView).setEspressione(Expression("Q = ", FormulaVariable(0, "I", 2), "* Z * sin φ"))
        (binding!!.sectionFourView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "I", 2), "* R * sin φ"),
                    "cos φ"
                )
            )
        )
        (binding!!.sectionFiveView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "* sin φ"),
                    "Z"
                )
            )
        )
        (binding!!.sectionSixView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "* sin φ * cos φ"),
                    "R"
                )
            )
        )

        (binding!!.sectionFourteenView as ExpressionView).setEspressione(Expression("Q = ", CoefficientTerm(3), "* U * I * sin φ"))
        (binding!!.sectionFifteenView as ExpressionView).setEspressione(Expression("Q = P * tan φ"))
        (binding!!.sectionSixteenView as ExpressionView).setEspressione(Expression("Q = S * sin φ"))
        (binding!!.sectionSeventeenView as ExpressionView).setEspressione(Expression("Q = ", CoefficientTerm(Product(FormulaVariable(0, "S", 2), "-", FormulaVariable(0, "P", 2)))))

        (binding!!.sectionEighteenView as ExpressionView).setEspressione(
            Expression(
                "Q = 3 *",
                FormulaVariable(0, "I", 2), "* Z * sin φ"
            )
        )
        (binding!!.sectionNineteenView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product("3 *", FormulaVariable(0, "I", 2), "* R * sin φ"),
                    "cos φ"
                )
            )
        )
        (binding!!.groupView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "* sin φ"),
                    "Z"
                )
            )
        )
        (binding!!.spinnerGroupView as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "* sin φ * cos φ"),
                    "R"
                )
            )
        )

        val legend = UnitGridBuilder(requireContext(), 16).apply {
            // The unit the S row itself needs, volt-ampere, is passed as addEntry's last argument,
            // while the first argument is the var unit for Q. addEntry's result fills the unit
            // slot of addLabeledItem.
            addLabeledItem("S", R.string.potenza_apparente, FormulaHelper.addEntry(R.string.unit_volt_ampere_reactive, this, "Q", R.string.potenza_reattiva, R.string.unit_volt_ampere))
            addLabeledItem("I", R.string.corrente, FormulaHelper.addEntry(R.string.unit_watt, this, "P", R.string.potenza_attiva, R.string.unit_ampere))
            // Both voltage rows join the localized voltage name with a literal [L-N] or [L-L]
            // suffix, so they go through addRowFromResource, which takes a String label. The
            // subscript of U₀ is written as HTML.
            addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaPotenzaReattiva) + " [L-N]", R.string.unit_volt)
            addRowFromResource("U", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaPotenzaReattiva) + " [L-L]", R.string.unit_volt)
            addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
            addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
            addLabeledItem("cos φ", R.string.fattore_potenza, null)
        }
        binding!!.subtitleLabel.text = legend.buildSummary()

        (binding!!.footerView as ProgressBar).visibility = View.GONE
        // The progress bar, reached through the footerView field cast to ProgressBar, is hidden
        // just before this. The scroll view therefore appears only after every formula and the
        // legend are set.
        binding!!.contentScroll.visibility = View.VISIBLE
    }
}
