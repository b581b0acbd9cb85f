package it.Bratatix.calcolielettrici.ui.pages.formulario

import legend.UnitGridBuilder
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

    override fun populateFormulas() {
        (binding!!.expressionNine as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                FormulaVariable(1, "U", 0), "* I * sin φ"
            )
        )
        (binding!!.expressionTen as ExpressionView).setEspressione(Expression("Q = P * tan φ"))
        (binding!!.expressionEleven as ExpressionView).setEspressione(Expression("Q = S * sin φ"))
        (binding!!.expressionTwelve as ExpressionView).setEspressione(Expression("Q = ", CoefficientTerm(Product(FormulaVariable(0, "S", 2), "-", FormulaVariable(0, "P", 2)))))

        (binding!!.expressionThirteen as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                FormulaVariable(0, "I", 2), "* Z * sin φ"
            )
        )
        (binding!!.expressionFourteen as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "I", 2), "* R * sin φ"),
                    "cos φ"
                )
            )
        )
        (binding!!.expressionFifteen as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "* sin φ"),
                    "Z"
                )
            )
        )
        (binding!!.expressionSixteen as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "* sin φ * cos φ"),
                    "R"
                )
            )
        )

        (binding!!.expressionOne as ExpressionView).setEspressione(Expression("Q = U * I * sin φ"))
        (binding!!.expressionTwo as ExpressionView).setEspressione(Expression("Q = P * tan φ"))
        (binding!!.expressionThree as ExpressionView).setEspressione(Expression("Q = S * sin φ"))
        (binding!!.expressionFour as ExpressionView).setEspressione(Expression("Q = ", CoefficientTerm(Product(FormulaVariable(0, "S", 2), "-", FormulaVariable(0, "P", 2)))))

        (binding!!.expressionFive as ExpressionView).setEspressione(Expression("Q = ", FormulaVariable(0, "I", 2), "* Z * sin φ"))
        (binding!!.expressionSix as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "I", 2), "* R * sin φ"),
                    "cos φ"
                )
            )
        )
        (binding!!.expressionSeven as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "* sin φ"),
                    "Z"
                )
            )
        )
        (binding!!.expressionEight as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(FormulaVariable(0, "U", 2), "* sin φ * cos φ"),
                    "R"
                )
            )
        )

        (binding!!.expressionSeventeen as ExpressionView).setEspressione(Expression("Q = ", CoefficientTerm(3), "* U * I * sin φ"))
        (binding!!.expressionEighteen as ExpressionView).setEspressione(Expression("Q = P * tan φ"))
        (binding!!.expressionNineteen as ExpressionView).setEspressione(Expression("Q = S * sin φ"))
        (binding!!.expressionTwenty as ExpressionView).setEspressione(Expression("Q = ", CoefficientTerm(Product(FormulaVariable(0, "S", 2), "-", FormulaVariable(0, "P", 2)))))

        (binding!!.expressionTwentyOne as ExpressionView).setEspressione(
            Expression(
                "Q = ", CoefficientTerm(3), "*",
                FormulaVariable(0, "I", 2), "* Z * sin φ"
            )
        )
        (binding!!.expressionTwentyTwo as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(CoefficientTerm(3), "*", FormulaVariable(0, "I", 2), "* R * sin φ"),
                    "cos φ"
                )
            )
        )
        (binding!!.expressionTwentyThree as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(CoefficientTerm(3), "*", FormulaVariable(0, "U", 2), "* sin φ"),
                    "Z"
                )
            )
        )
        (binding!!.expressionTwentyFour as ExpressionView).setEspressione(
            Expression(
                "Q = ",
                ExpressionFraction(
                    Product(CoefficientTerm(3), "*", FormulaVariable(0, "U", 2), "* sin φ * cos φ"),
                    "R"
                )
            )
        )

        val legend = UnitGridBuilder(requireContext(), 16).apply {
            addLabeledItem("S", R.string.potenza_apparente, FormulaHelper.addEntry(R.string.unit_volt_ampere_reactive, this, "Q", R.string.potenza_reattiva, R.string.unit_volt_ampere))
            addLabeledItem("I", R.string.corrente, FormulaHelper.addEntry(R.string.unit_watt, this, "P", R.string.potenza_attiva, R.string.unit_ampere))
            // U₀ and U share one voltage string. Only the appended " [L-N]" or " [L-L]" tells them
            // apart.
            addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaPotenzaReattiva) + " [L-N]", R.string.unit_volt)
            addRowFromResource("U", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaPotenzaReattiva) + " [L-L]", R.string.unit_volt)
            addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
            addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
            // No rows are added for sin φ or tan φ. cos φ passes null because it has no unit.
            addLabeledItem("cos φ", R.string.fattore_potenza, null)
        }
        binding!!.legendTextView.text = legend.buildSummary()

        (binding!!.progressBar as ProgressBar).visibility = View.GONE
        // Content becomes visible only after all expressions and the legend are set.
        binding!!.scrollView.visibility = View.VISIBLE
    }
}
