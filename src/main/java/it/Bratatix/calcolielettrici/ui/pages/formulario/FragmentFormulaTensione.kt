/*
 * Fills the voltage page with the ways to compute voltage from power, current, resistance,
 * impedance and phase angle. The formulas come in three groups: phase-to-neutral U0, line voltage
 * U, and three-phase forms carrying √3. The binding comes from GeneralFragmentLeggeOhm3111111 and
 * is reached with !!. View names do not follow the group order; for example, expressionOne and
 * expressionTwo sit in the U group and expressionFifteen and expressionSixteen in the U0 group.
 * Edit a row by its expression, not its number. After the formulas, a legend is built and the
 * progress bar is swapped for the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import legend.UnitGridBuilder
import it.Bratatix.calcolielettrici.ui.formulario.GeneralFragmentLeggeOhm3111111
import android.view.View
import helper.FormulaHelper
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

class FragmentFormulaTensione : GeneralFragmentLeggeOhm3111111() {
    override fun populateFormulas() {
        // P = 1000 W and I = 5 A give 200 V. CoefficientTerm draws the square root, as with √3
        // further down, so with R = 40 Ω the root form below gives √(1000 × 40) = 200 V as well.
        binding!!.expressionTwelve.setEspressione(Expression("U = ", ExpressionFraction("P", "I")))
        binding!!.expressionThirteen.setEspressione(Expression("U = R * I"))
        binding!!.expressionFourteen.setEspressione(Expression("U = ", CoefficientTerm("P * R")))

        // Phase-to-neutral voltage U0
        binding!!.expressionSeventeen.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction("P", "I * cos φ")))
        // Z = 46 Ω at 5 A gives 230 V. The P / (I · cos φ) row above gives the same result with P
        // = 920 W and cos φ = 0.8.
        binding!!.expressionEighteen.setEspressione(Expression(FormulaVariable(1, "U", 0), "= Z * I"))
        // R · I / cos φ: R = 36.8 Ω, I = 5 A and cos φ = 0.8 give 184 / 0.8 = 230 V.
        binding!!.expressionNineteen.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction("R * I", "cos φ")))
        binding!!.expressionTwenty.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm(ExpressionFraction("P * Z", "cos φ"))))
        binding!!.expressionTwentyOne.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction(CoefficientTerm("P * R"), "cos φ")))

        // Apparent power needs no cos φ: S = 1150 VA at 5 A gives 230 V.
        binding!!.expressionTwentyTwo.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction("S", "I")))
        binding!!.expressionTwentyThree.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm("S * Z")))
        binding!!.expressionTwentyFour.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm(ExpressionFraction("S * R", "cos φ"))))

        // Reactive power pairs with sin φ: Q = 690 var, I = 5 A and sin φ = 0.6 give 690 / 3 = 230
        // V.
        binding!!.expressionTwentyFive.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction("Q", "I * sin φ")))
        binding!!.expressionFifteen.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm(ExpressionFraction("Q * Z", "sin φ"))))
        binding!!.expressionSixteen.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm(ExpressionFraction("Q * R", "sin φ * cos φ"))))

        // The U group repeats the U0 rows term for term; only the label on the left differs.
        binding!!.expressionThree.setEspressione(Expression("U = ", ExpressionFraction("P", "I * cos φ")))
        binding!!.expressionFour.setEspressione(Expression("U = Z * I"))
        binding!!.expressionFive.setEspressione(Expression("U = ", ExpressionFraction("R * I", "cos φ")))
        binding!!.expressionSix.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("P * Z", "cos φ"))))
        binding!!.expressionSeven.setEspressione(Expression("U = ", ExpressionFraction(CoefficientTerm("P * R"), "cos φ")))

        binding!!.expressionEight.setEspressione(Expression("U = ", ExpressionFraction("S", "I")))
        binding!!.expressionNine.setEspressione(Expression("U = ", CoefficientTerm("S * Z")))
        binding!!.expressionTen.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("S * R", "cos φ"))))

        binding!!.expressionEleven.setEspressione(Expression("U = ", ExpressionFraction("Q", "I * sin φ")))
        binding!!.expressionOne.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("Q * Z", "sin φ"))))
        binding!!.expressionTwo.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("Q * R", "sin φ * cos φ"))))

        // Three-phase forms: √3 where U meets I; none in the U² forms (Z and R per phase)
        binding!!.expressionTwentyEight.setEspressione(Expression("U = ", ExpressionFraction("P", Product(CoefficientTerm(3), "* I * cos φ"))))
        // Z = 23.1 Ω and I = 10 A give 1.732 × 23.1 × 10 ≈ 400 V. The P row above divides by the
        // same √3: about 5543 W at 10 A and cos φ 0.8 gives ≈ 400 V.
        binding!!.expressionTwentyNine.setEspressione(Expression("U = ", CoefficientTerm(3), "* Z * I"))
        binding!!.expressionThirty.setEspressione(Expression("U = ", ExpressionFraction(Product(CoefficientTerm(3), "* R * I"), "cos φ")))
        binding!!.expressionThirtyOne.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("P * Z", "cos φ"))))
        // √(P · R / cos²φ) equals √(P · R) / cos φ, the form used in expressionSeven, but here cos
        // φ is squared inside the root.
        binding!!.expressionThirtyTwo.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("P * R", FormulaVariable(0, "cos φ", 2)))))

        binding!!.expressionThirtyThree.setEspressione(Expression("U = ", ExpressionFraction("S", Product(CoefficientTerm(3), "* I"))))
        binding!!.expressionThirtyFour.setEspressione(Expression("U = ", CoefficientTerm("S * Z")))
        binding!!.expressionThirtyFive.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("S * R", "cos φ"))))

        binding!!.expressionThirtySix.setEspressione(Expression("U = ", ExpressionFraction("Q", Product(CoefficientTerm(3), "* I * sin φ"))))
        binding!!.expressionTwentySix.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("Q * Z", "sin φ"))))
        binding!!.expressionTwentySeven.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("Q * R", "sin φ * cos φ"))))

        // Legend of the symbols
        UnitGridBuilder(requireContext(), 16).apply {
            addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getStringRes(R.string.tensione, this@FragmentFormulaTensione) + " [L-N]", R.string.unit_volt)
            addRowFromResource("U", FragmentUtils.getStringRes(R.string.tensione, this@FragmentFormulaTensione) + " [L-L]", R.string.unit_volt)

            addLabeledItem("S", R.string.potenza_apparente,
                    FormulaHelper.addEntry(R.string.unit_watt, this, "P", R.string.potenza_attiva, R.string.unit_volt_ampere))
            addLabeledItem("I", R.string.corrente,
                    FormulaHelper.addEntry(R.string.unit_volt_ampere_reactive, this, "Q", R.string.potenza_reattiva, R.string.unit_ampere))
            addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
            addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
            // cos φ is dimensionless, so it gets null for its unit.
            addLabeledItem("cos φ", R.string.fattore_potenza, null)

            binding!!.footerLabel.text = buildSummary()
        }

        // The content is shown only after every formula and the legend are set.
        binding!!.progressBar.visibility = View.GONE
        binding!!.contentScroll.visibility = View.VISIBLE
    }
}
