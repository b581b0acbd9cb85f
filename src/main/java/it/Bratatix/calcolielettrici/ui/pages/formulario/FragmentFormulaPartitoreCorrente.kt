/*
 * Displays six rearrangements of the current divider for two resistors in parallel, each written
 * into its own expression view from FragmentFormulaBase6. A legend follows, and then the scroll
 * view is revealed.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import it.lannono.calcolielettrici.huawei.R

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

class FragmentFormulaPartitoreCorrente : FragmentFormulaBase6() {
    override fun populateFormulas() {
        // Each formula pairs with a mirror one that swaps indices 1 and 2. For example, R1 = 10 Ω,
        // R2 = 30 Ω and I = 4 A give I1 = 30·4/40 = 3 A and I2 = 10·4/40 = 1 A.
        binding!!.formula1.setEspressione(
            Expression(
                FormulaVariable(1, "I", 1), "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "R", 2), "* I"),
                    Product(FormulaVariable(1, "R", 1), "+", FormulaVariable(1, "R", 2)),
                )
            )
        )
        binding!!.formula2.setEspressione(
            Expression(
                FormulaVariable(1, "I", 2), "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "R", 1), "* I"),
                    Product(FormulaVariable(1, "R", 1), "+", FormulaVariable(1, "R", 2)),
                )
            )
        )
        // Solving back with those numbers gives R1 = 1·30/(4 − 1) = 10 Ω. The fraction has no
        // value when the branch current equals I.
        binding!!.formula3.setEspressione(
            Expression(
                FormulaVariable(1, "R", 1), "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "I", 2), "*", FormulaVariable(1, "R", 2)),
                    Product("I -", FormulaVariable(1, "I", 2)),
                )
            )
        )
        binding!!.formula4.setEspressione(
            Expression(
                FormulaVariable(1, "R", 2), "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "I", 1), "*", FormulaVariable(1, "R", 1)),
                    Product("I -", FormulaVariable(1, "I", 1)),
                )
            )
        )
        // Recovers the total from one branch: 3·(10 + 30)/30 = 4 A.
        binding!!.formula5.setEspressione(
            Expression(
                "I =",
                ExpressionFraction(
                    Product(FormulaVariable(1, "I", 1), "* (", FormulaVariable(1, "R", 1), "+", FormulaVariable(1, "R", 2), ")"),
                    FormulaVariable(1, "R", 2),
                )
            )
        )
        binding!!.formula6.setEspressione(
            Expression(
                "I =",
                ExpressionFraction(
                    Product(FormulaVariable(1, "I", 2), "* (", FormulaVariable(1, "R", 1), "+", FormulaVariable(1, "R", 2), ")"),
                    FormulaVariable(1, "R", 1),
                )
            )
        )

        val summary = UnitGridBuilder(requireContext(), 16)
        summary.addLabeledItem("I", R.string.corrente, R.string.unit_ampere)
        summary.addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
        binding!!.legend.text = summary.buildSummary()
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
