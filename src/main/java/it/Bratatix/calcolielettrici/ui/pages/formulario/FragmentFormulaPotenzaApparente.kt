package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View
import it.Bratatix.calcolielettrici.ui.formulario.GeneralFragmentLeggeOhm888
import android.widget.ProgressBar

import legend.UnitGridBuilder

import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

import utils.FragmentUtils

/**
 * Shows apparent power S in three groups: single-phase with line-to-neutral voltage U0,
 * single-phase with line-to-line voltage U, and three-phase.
 */
class FragmentFormulaPotenzaApparente : GeneralFragmentLeggeOhm888() {

    /**
     * Each group lists the same eight forms: from U and I, from P, from Q, from P and Q, and from
     * current or voltage combined with Z or R. Example with U0 230 V, Z 23 Ω and cos φ 0.8: I = 10
     * A and S = 2300 VA. Since R = Z cos φ = 18.4 Ω, I² R / cos φ = 100 × 18.4 / 0.8 = 2300 and
     * U0² cos φ / R = 52900 × 0.8 / 18.4 = 2300. With P 3000 W and Q 4000 var, S = 5000 VA and cos
     * φ = 0.6, so P / cos φ is also 5000. The three-phase group adds the CoefficientTerm(3) factor
     * to U * I and a factor 3 to the forms from I with Z or R; its forms from U with Z or R match
     * the line-to-line group. P / cos φ, Q / sin φ and the form from P and Q are
     * the same in every group.
     */
    override fun populateFormulas() {
        // Monofase, tensione fase-neutro
        (binding!!.layoutView as ExpressionView).setEspressione(Expression(
            "S = ", FormulaVariable(1, "U", 0), "* I")
        )
        (binding!!.sectionSevenView as ExpressionView)
            .setEspressione(Expression("S = ", ExpressionFraction("P", "cos φ")))
        (binding!!.sectionEightView as ExpressionView)
            .setEspressione(Expression("S = ", ExpressionFraction("Q", "sin φ")))
        (binding!!.sectionNineView as ExpressionView).setEspressione(Expression(
            "S = ", CoefficientTerm(Product(
                FormulaVariable(0, "P", 2),
                "+",
                FormulaVariable(0, "Q", 2)
        ))))
        (binding!!.sectionTenView as ExpressionView).setEspressione(Expression("S = ",
            FormulaVariable(0, "I", 2),
            "* Z"
        ))
        (binding!!.sectionElevenView as ExpressionView).setEspressione(Expression(
            "S = ", ExpressionFraction(Product(FormulaVariable(0, "I", 2),
            "* R"), "cos φ")
        ))
        (binding!!.sectionTwelveView as ExpressionView).setEspressione(Expression(
            "S = ",
            ExpressionFraction(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "Z")
        ))
        (binding!!.sectionThirteenView as ExpressionView).setEspressione(Expression(
            "S = ", ExpressionFraction(
                Product(FormulaVariable(0, FormulaVariable(1, "U", 0), 2), "* cos φ"), "R"
            )
        ))

        // Monofase, tensione fase-fase
        (binding!!.actionButton as ExpressionView).setEspressione(Expression("S = U * I"))
        (binding!!.conductorSpinner as ExpressionView)
            .setEspressione(Expression("S = ", ExpressionFraction("P", "cos φ")))
        (binding!!.sectionView as ExpressionView)
            .setEspressione(Expression("S = ", ExpressionFraction("Q", "sin φ")))
        (binding!!.sectionTwoView as ExpressionView).setEspressione(Expression(
            "S = ", CoefficientTerm(Product(FormulaVariable(0, "P", 2), "+", FormulaVariable(0, "Q", 2)))
        ))
        (binding!!.sectionThreeView as ExpressionView)
            .setEspressione(Expression("S = ", FormulaVariable(0, "I", 2), "* Z"))
        (binding!!.sectionFourView as ExpressionView).setEspressione(Expression(
            "S = ", ExpressionFraction(Product(FormulaVariable(0, "I", 2), "* R"), "cos φ")
        ))
        (binding!!.sectionFiveView as ExpressionView)
            .setEspressione(Expression("S = ", ExpressionFraction(FormulaVariable(0, "U", 2), "Z")))
        (binding!!.sectionSixView as ExpressionView).setEspressione(Expression(
            "S = ", ExpressionFraction(Product(FormulaVariable(0, "U", 2), "* cos φ"), "R")
        ))

        // Trifase
        (binding!!.sectionFourteenView as ExpressionView)
            .setEspressione(Expression("S = ", CoefficientTerm(3), "* U * I"))
        (binding!!.sectionFifteenView as ExpressionView)
            .setEspressione(Expression("S = ", ExpressionFraction("P", "cos φ")))
        (binding!!.sectionSixteenView as ExpressionView)
            .setEspressione(Expression("S = ", ExpressionFraction("Q", "sin φ")))
        (binding!!.sectionSeventeenView as ExpressionView).setEspressione(Expression(
            "S = ", CoefficientTerm(Product(FormulaVariable(0, "P", 2), "+", FormulaVariable(0, "Q", 2)))
        ))
        (binding!!.sectionEighteenView as ExpressionView).setEspressione(Expression(
            "S = ", "3", "*", FormulaVariable(0, "I", 2), "* Z"
        ))
        (binding!!.sectionNineteenView as ExpressionView).setEspressione(Expression(
            "S = ", ExpressionFraction(
                Product("3", "*", FormulaVariable(0, "I", 2), "* R"), "cos φ"
            )
        ))
        (binding!!.groupView as ExpressionView).setEspressione(Expression(
            "S = ", ExpressionFraction(
                FormulaVariable(0, "U", 2), "Z"
            )
        ))
        (binding!!.spinnerGroupView as ExpressionView).setEspressione(Expression(
            "S = ", ExpressionFraction(
                Product(FormulaVariable(0, "U", 2), "* cos φ"), "R"
            )
        ))

        UnitGridBuilder(requireContext(), 16)
            .run {
                addLabeledItem("S", R.string.potenza_apparente, R.string.unit_volt_ampere)
                addLabeledItem("P", R.string.potenza_attiva, R.string.unit_watt)
                addLabeledItem("Q", R.string.potenza_reattiva, R.string.unit_volt_ampere_reactive)
                addLabeledItem("I", R.string.corrente, R.string.unit_ampere)
                // U0 and U share one string resource, so only the [L-N] and [L-L] suffixes tell
                // the two voltages apart.
                addRowFromResource(
                    "U<sub><small>0</sub></small>",
                    FragmentUtils.stringFromResource(R.string.tensione, this@FragmentFormulaPotenzaApparente) + " [L-N]",
                    R.string.unit_volt
                )

                addRowFromResource(
                    "U",
                    FragmentUtils.stringFromResource(R.string.tensione, this@FragmentFormulaPotenzaApparente) + " [L-L]",
                    R.string.unit_volt
                )

                addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
                addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
                // cos φ is a ratio, so it has no unit.
                addLabeledItem("cos φ", R.string.fattore_potenza, null)

                // On this page the legend goes into subtitleLabel.
                binding!!.subtitleLabel.text = buildSummary()
            }

        (binding!!.footerView as ProgressBar).visibility = View.GONE
        // The content becomes visible only after all the formulas and the legend are set.
        binding!!.contentScroll.visibility = View.VISIBLE
    }
}
