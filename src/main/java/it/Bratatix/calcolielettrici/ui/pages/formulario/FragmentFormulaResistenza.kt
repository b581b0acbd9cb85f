/*
 * Fills the resistance formula page. It puts twenty-seven resistance formulas into the binding's
 * expression views, builds a symbol legend with UnitGridBuilder, and only then swaps the progress
 * bar for the scroll content. The formulas come in three sets. Expressions Nine to Nineteen use U
 * with index 0, One to Eight use plain U, and Twenty to TwentySeven put CoefficientTerm(phases) in
 * front of the squared terms. populateFormulas reads binding from GeneralFragmentLeggeOhm3888, so
 * it may only run while that binding is set.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import helper.FormulaHelper

import it.lannono.calcolielettrici.huawei.R

import expression.Expression
import expression.ExpressionFraction
import expressions.CoefficientTerm
import expression.FormulaVariable
import expression.Product

import legend.UnitGridBuilder

import utils.FragmentUtils

class FragmentFormulaResistenza : GeneralFragmentLeggeOhm3888() {

    override fun populateFormulas() {
        // power is the third FormulaVariable(0, ...) argument wherever a term is squared; for
        // example, expressionTen reads R = P / I².
        val power = 2
        // zeroExp is the index of U in FormulaVariable(1, "U", zeroExp), which matches the
        // legend's U<sub>0</sub> line-to-neutral row.
        val zeroExp = 0
        // phases is wrapped in CoefficientTerm only in expressionTwentyOne to TwentySix, where it
        // leads the product that holds I² or U².
        val phases = 3

        // binding!! throws NullPointerException if the base class has not set the binding yet or
        // has already cleared it.
        binding!!.apply {
            // First set, built on the indexed U. In Fourteen, Sixteen and Eighteen the nested
            // FormulaVariable(0, FormulaVariable(1, "U", 0), 2) squares that indexed U.
            expressionNine.setEspressione(Expression("R = ", ExpressionFraction("U", "I")))
            expressionTen.setEspressione(Expression("R = ", ExpressionFraction("P", FormulaVariable(0, "I", power))))
            expressionEleven.setEspressione(Expression("R = ", ExpressionFraction(FormulaVariable(0, "U", power), "P")))
            expressionTwelve.setEspressione(Expression("R = ", ExpressionFraction(
                Product(FormulaVariable(1, "U", zeroExp), "* cos φ"),
                "I"
            )))
            expressionThirteen.setEspressione(Expression("R = ", ExpressionFraction("P", FormulaVariable(0, "I", power))))
            expressionFourteen.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        Product(FormulaVariable(0, FormulaVariable(1, "U", zeroExp), power),
                            "*", FormulaVariable(0, "cos φ", power)), "P"
                    )
                )
            )
            expressionFifteen.setEspressione(Expression("R = ", ExpressionFraction("S * cos φ", FormulaVariable(0, "I", power))))
            expressionSixteen.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        Product(FormulaVariable(0, FormulaVariable(1, "U", zeroExp), power),
                            "* cos φ"), "S"
                    )
                )
            )
            expressionSeventeen.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        "Q * cos φ",
                        Product(FormulaVariable(0, "I", power), "* sin φ")
                    )
                )
            )
            expressionEighteen.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        Product(FormulaVariable(0, FormulaVariable(1, "U", zeroExp), power),
                            "* sin φ * cos φ"), "Q"
                    )
                )
            )
            expressionNineteen.setEspressione(Expression("R = Z * cos φ"))

            // Second set: mirrors expressionTwelve to Nineteen term by term, with plain U in place
            // of the indexed U.
            expressionOne.setEspressione(Expression("R = ", ExpressionFraction("U * cos φ", "I")))
            expressionTwo.setEspressione(Expression("R = ", ExpressionFraction("P", FormulaVariable(0, "I", power))))
            expressionThree.setEspressione(Expression("R = ", ExpressionFraction(
                Product(
                    FormulaVariable(0, "U", power), "*", FormulaVariable(0, "cos φ", power)
                ), "P")))
            expressionFour.setEspressione(Expression("R = ", ExpressionFraction("S * cos φ", FormulaVariable(0, "I", power))))
            expressionFive.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        Product(FormulaVariable(0, "U", power), "* cos φ"), "S"
                    )
                )
            )
            expressionSix.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        "Q * cos φ",
                        Product(FormulaVariable(0, "I", power), "* sin φ")
                    )
                )
            )
            expressionSeven.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        Product(FormulaVariable(0, "U", power), "* sin φ * cos φ"), "Q"
                    )
                )
            )
            expressionEight.setEspressione(Expression("R = Z * cos φ"))

            // Third set: the same eight shapes as the second set, with CoefficientTerm(phases)
            // prepended to every product containing I² or U². For example, TwentyOne's denominator
            // is phases * I², drawn with phases = 3. Twenty and TwentySeven hold no squared term,
            // so they carry no coefficient.
            expressionTwenty.setEspressione(Expression("R = ", ExpressionFraction("U * cos φ", "I")))
            expressionTwentyOne.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        "P",
                        Product(CoefficientTerm(phases), "*", FormulaVariable(0, "I", power))
                    )
                )
            )
            expressionTwentyTwo.setEspressione(Expression("R = ", ExpressionFraction(
                Product(
                    CoefficientTerm(phases), "*", FormulaVariable(0, "U", power),
                    "*", FormulaVariable(0, "cos φ", power)
                ), "P")))
            expressionTwentyThree.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        "S * cos φ",
                        Product(CoefficientTerm(phases), "*", FormulaVariable(0, "I", power))
                    )
                )
            )
            expressionTwentyFour.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        Product(
                            CoefficientTerm(phases), "*", FormulaVariable(0, "U", power), "* cos φ"
                        ), "S"
                    )
                )
            )
            expressionTwentyFive.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        "Q * cos φ", Product(
                            CoefficientTerm(phases), "*", FormulaVariable(0, "I", power), "* sin φ"
                        )
                    )
                )
            )
            expressionTwentySix.setEspressione(
                Expression(
                    "R = ", ExpressionFraction(
                        Product(
                            CoefficientTerm(phases), "*", FormulaVariable(0, "U", power), "* sin φ * cos φ"
                        ), "Q"
                    )
                )
            )
            expressionTwentySeven.setEspressione(Expression("R = Z * cos φ"))
        }

        binding!!.apply {
            // Inside run, this is the builder. That is why FormulaHelper.addEntry receives this,
            // and why the fragment must be named as this@FragmentFormulaResistenza on the voltage
            // rows.
            UnitGridBuilder(requireContext(), 16).run {
                addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
                addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
                addLabeledItem("S", R.string.potenza_apparente,
                    FormulaHelper.addEntry(R.string.unit_watt, this, "P", R.string.potenza_attiva, R.string.unit_volt_ampere))
                addLabeledItem("I", R.string.corrente,
                    FormulaHelper.addEntry(R.string.unit_volt_ampere_reactive, this, "Q", R.string.potenza_reattiva, R.string.unit_ampere))
                // The two voltage rows share the tensione label and differ only in symbol markup
                // and the appended tag: [L-N] for U with index 0, [L-L] for plain U.
                addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getStringRes(R.string.tensione, this@FragmentFormulaResistenza) + " [L-N]", R.string.unit_volt)
                addRowFromResource("U", FragmentUtils.getStringRes(R.string.tensione, this@FragmentFormulaResistenza) + " [L-L]", R.string.unit_volt)
                // cos φ gets a null unit because it is a pure ratio.
                addLabeledItem("cos φ", R.string.fattore_potenza, null)
                // buildSummary runs after the last row, so any row added below this line would not
                // reach footerLabel.
                footerLabel.text = buildSummary()
            }

            // The content is shown only after every formula and the legend are set, so the page
            // never appears half filled.
            progressBar.visibility = View.GONE
            contentScroll.visibility = View.VISIBLE
        }
    }

}
