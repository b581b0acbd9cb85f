/*
 * Shows the active-power formula sheet. It builds an Expression tree for each formula view, fills
 * a symbol legend, then swaps the loading indicator for the scrolling content. Its one override,
 * populateFormulas from GeneralFragmentLeggeOhm3888, writes only into the inherited binding. Each
 * formula goes to its own view, so those calls can run in any order. The two visibility changes
 * must stay last, so the content is shown only once every view and the legend are set.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import legend.UnitGridBuilder
import android.view.View
import helper.FormulaHelper
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

class FragmentFormulaPotenzaAttiva : GeneralFragmentLeggeOhm3888() {

    /**
     * Each binding!! throws NullPointerException if the binding is null, so this must run only
     * while the view binding exists. The formulas come in three blocks. In Nine to Nineteen,
     * several use FormulaVariable(1, "U", 0), the symbol the legend lists as line-to-neutral
     * voltage. One to Eight use plain U. Twenty to TwentySeven add a factor of 3.
     */
    override fun populateFormulas() {
        binding!!.expressionNine.setEspressione(Expression("P = U * I"))
        binding!!.expressionTen.setEspressione(Expression("P = R *", FormulaVariable(0, "I", 2)))
        binding!!.expressionEleven.setEspressione(Expression("P = ", ExpressionFraction(FormulaVariable(0, "U", 2), "R")))
        binding!!.expressionTwelve.setEspressione(Expression("P = ", FormulaVariable(1, "U", 0), "* I * cos φ"))
        binding!!.expressionThirteen.setEspressione(Expression("P = Z *", FormulaVariable(0, "I", 2), "* cos φ"))
        binding!!.expressionFourteen.setEspressione(Expression("P = R *", FormulaVariable(0, "I", 2)))
        // FormulaVariable can take another FormulaVariable as its base. Here the whole U₀ symbol
        // is wrapped in the outer (0, …, 2) term, giving a numerator read as U₀²·cos φ over Z.
        binding!!.expressionFifteen.setEspressione(
            Expression(
                "P = ", ExpressionFraction(
                    Product(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "* cos φ"),
                    "Z"
                )
            )
        )
        binding!!.expressionSixteen.setEspressione(
            Expression(
                "P = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "*", FormulaVariable(0, "cos φ", 2)),
                    "R"
                )
            )
        )
        binding!!.expressionSeventeen.setEspressione(Expression("P = S * cos φ"))
        binding!!.expressionEighteen.setEspressione(Expression("P = ", ExpressionFraction("Q", "tan φ")))
        binding!!.expressionNineteen.setEspressione(Expression("P = ", CoefficientTerm(Product(FormulaVariable(0, "S", 2), "-", FormulaVariable(0, "Q", 2)))))

        binding!!.expressionOne.setEspressione(Expression("P = U * I * cos φ"))
        binding!!.expressionTwo.setEspressione(Expression("P = Z *", FormulaVariable(0, "I", 2), "* cos φ"))
        binding!!.expressionThree.setEspressione(Expression("P = R *", FormulaVariable(0, "I", 2)))
        binding!!.expressionFour.setEspressione(
            Expression(
                "P = ", ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "* cos φ"),
                    "Z"
                )
            )
        )
        binding!!.expressionFive.setEspressione(
            Expression(
                "P = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "*", FormulaVariable(0, "cos φ", 2)),
                    "R"
                )
            )
        )
        binding!!.expressionSix.setEspressione(Expression("P = S * cos φ"))
        binding!!.expressionSeven.setEspressione(Expression("P = ", ExpressionFraction("Q", "tan φ")))
        binding!!.expressionEight.setEspressione(Expression("P = ", CoefficientTerm(Product(FormulaVariable(0, "S", 2), "-", FormulaVariable(0, "Q", 2)))))

        // The factor of 3 is given as CoefficientTerm(3) here but as the plain text "3 *" in the
        // next two formulas, so changing it means editing both forms.
        binding!!.expressionTwenty.setEspressione(Expression("P = ", CoefficientTerm(3), "* U * I * cos φ"))
        binding!!.expressionTwentyOne.setEspressione(Expression("P = 3 * Z *", FormulaVariable(0, "I", 2), "* cos φ"))
        binding!!.expressionTwentyTwo.setEspressione(Expression("P = 3 * R *", FormulaVariable(0, "I", 2)))
        binding!!.expressionTwentyThree.setEspressione(
            Expression(
                "P = ", ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "* cos φ"),
                    "Z"
                )
            )
        )
        binding!!.expressionTwentyFour.setEspressione(
            Expression(
                "P = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "*", FormulaVariable(0, "cos φ", 2)),
                    "R"
                )
            )
        )
        binding!!.expressionTwentyFive.setEspressione(Expression("P = S * cos φ"))
        binding!!.expressionTwentySix.setEspressione(Expression("P = ", ExpressionFraction("Q", "tan φ")))
        binding!!.expressionTwentySeven.setEspressione(Expression("P = ", CoefficientTerm(Product(FormulaVariable(0, "S", 2), "-", FormulaVariable(0, "Q", 2)))))

        // requireContext() throws IllegalStateException if the fragment is not attached.
        // FormulaHelper.addEntry receives the same builder as this and, being an argument, runs
        // before the addLabeledItem call around it. Its result takes the unit slot, while the
        // outer row's own unit (volt-ampere for S, ampere for I) is passed as addEntry's last
        // argument.
        val legend = UnitGridBuilder(requireContext(), 16).apply {
            addLabeledItem("S", R.string.potenza_apparente, FormulaHelper.addEntry(R.string.unit_watt, this, "P", R.string.potenza_attiva, R.string.unit_volt_ampere))
            addLabeledItem("I", R.string.corrente, FormulaHelper.addEntry(R.string.unit_volt_ampere_reactive, this, "Q", R.string.potenza_reattiva, R.string.unit_ampere))
            // Voltage rows use addRowFromResource because the label is a String composed at run
            // time: the localized voltage name plus a literal [L-N] or [L-L] suffix. The symbol
            // carries HTML subscript tags.
            addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaPotenzaAttiva) + " [L-N]", R.string.unit_volt)
            addRowFromResource("U", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaPotenzaAttiva) + " [L-L]", R.string.unit_volt)
            addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
            addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
            // cos φ has no unit, so null is passed.
            addLabeledItem("cos φ", R.string.fattore_potenza, null)
        }
        binding!!.footerLabel.text = legend.buildSummary()

        binding!!.progressBar.visibility = View.GONE
        binding!!.contentScroll.visibility = View.VISIBLE
    }
}
