/*
 * Renders the set of current formulas on one page. populateFormulas gives each expression view of
 * the inherited binding a fixed Expression tree, then builds a symbol legend and reveals the
 * content. Nothing is computed: the views only receive display trees. The first block writes U and
 * the power factor through FormulaVariable and Product nodes, the second repeats the forms as
 * plain text, and the third gives the three-phase variants. The only shared state is the inherited
 * binding, which must be non-null whenever populateFormulas runs.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View
import it.Bratatix.calcolielettrici.ui.formulario.GeneralFragmentLeggeOhm3111111
import helper.FormulaHelper
import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product
import it.lannono.calcolielettrici.huawei.R
import legend.UnitGridBuilder
import utils.FragmentUtils

class FragmentFormulaCorrente : GeneralFragmentLeggeOhm3111111() {
    /**
     * Each binding!! throws NullPointerException if the inherited binding is null, so this must
     * run while the fragment's view exists; the formula assignments do not depend on each other
     * and can be reordered.
     */
    override fun populateFormulas() {
        // Worked: P = 2300 W over U = 230 V gives I = 10 A.
        binding!!.expressionTwelve.espressione = Expression(
            "I = ", ExpressionFraction(
                "P", "U"
            )
        )
        // The P/R fraction is wrapped in CoefficientTerm, the same wrapper this page gives every
        // form derived from an I² relation; from P = I²·R, P = 1000 W and R = 10 Ω give I² = 100,
        // so I = 10 A.
        binding!!.expressionThirteen.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "P", "R"
                )
            )
        )
        binding!!.expressionFourteen.espressione = Expression(
            "I = ", ExpressionFraction(
                "U", "R"
            )
        )
        // U is a FormulaVariable here rather than plain text, and the power factor is joined to it
        // through Product; P = 2000 W, U = 250 V and cos φ = 0.8 give 2000 / 200 = 10 A.
        binding!!.expressionSeventeen.espressione = Expression(
            "I = ", ExpressionFraction(
                "P", Product(
                    FormulaVariable(
                        1, "U", 0
                    ), "* cos φ"
                )
            )
        )
        binding!!.expressionEighteen.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "P", "Z * cos φ"
                )
            )
        )
        binding!!.expressionNineteen.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "P", "R"
                )
            )
        )
        // Worked: 230 V across 23 Ω gives 10 A.
        binding!!.expressionTwenty.espressione = Expression(
            "I = ", ExpressionFraction(
                FormulaVariable(
                    1, "U", 0
                ), "Z"
            )
        )
        binding!!.expressionTwentyOne.espressione = Expression(
            "I = ", ExpressionFraction(
                Product(
                    FormulaVariable(
                        1, "U", 0
                    ), "* cos φ"
                ), "R"
            )
        )
        binding!!.expressionTwentyTwo.espressione = Expression(
            "I = ", ExpressionFraction(
                "S", FormulaVariable(
                    1, "U", 0
                )
            )
        )
        binding!!.expressionTwentyThree.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "S",
                    "Z"
                )
            )
        )
        binding!!.expressionTwentyFour.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "S * cos φ",
                    "R"
                )
            )
        )
        // Reactive power pairs with sin φ where active power pairs with cos φ: Q = 600 var, U =
        // 100 V and sin φ = 0.6 give 10 A.
        binding!!.expressionTwentyFive.espressione = Expression(
            "I = ", ExpressionFraction(
                "Q", Product(
                    FormulaVariable(
                        1, "U", 0
                    ), "* sin φ"
                )
            )
        )
        binding!!.expressionFifteen.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "Q", "Z * sin φ"
                )
            )
        )
        // Q·cos φ / (R·sin φ) equals P / R because Q = P·tan φ, so it takes the same
        // CoefficientTerm wrapper as the P/R forms.
        binding!!.expressionSixteen.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "Q * cos φ", "R * sin φ"
                )
            )
        )

        // From here the same set repeats, with U and the power factor written as plain strings
        // instead of FormulaVariable and Product nodes.
        binding!!.expressionThree.espressione = Expression(
            "I = ", ExpressionFraction(
                "P", "U * cos φ"
            )
        )
        binding!!.expressionFour.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "P", "Z * cos φ"
                )
            )
        )
        binding!!.expressionFive.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "P", "R"
                )
            )
        )
        binding!!.expressionSix.espressione = Expression(
            "I = ", ExpressionFraction(
                "U", "Z"
            )
        )
        binding!!.expressionSeven.espressione = Expression(
            "I = ", ExpressionFraction(
                "U * cos φ", "R"
            )
        )
        binding!!.expressionEight.espressione = Expression(
            "I = ", ExpressionFraction(
                "S", "U"
            )
        )
        binding!!.expressionNine.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "S", "Z"
                )
            )
        )
        binding!!.expressionTen.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "S * cos φ", "R"
                )
            )
        )
        binding!!.expressionEleven.espressione = Expression(
            "I = ", ExpressionFraction(
                "Q", "U * sin φ"
            )
        )
        binding!!.expressionOne.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "Q", "Z * sin φ"
                )
            )
        )
        binding!!.expressionTwo.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "Q * cos φ", "R * sin φ"
                )
            )
        )

        // threePhase variants add √3 to the denominator where U meets I, and 3 under the root of
        // the I² forms (Z and R per phase). threePhaseUZ and threePhaseUR carry √3 too, unlike
        // their ll counterparts.
        binding!!.expressionTwentyEight.espressione = Expression(
            "I = ", ExpressionFraction(
                "P", Product(
                    CoefficientTerm(
                        3
                    ), "* U * cos φ"
                )
            )
        )
        // Three phases give P = 3·I²·Z·cos φ, so the 3 sits inside the wrapped fraction instead of
        // appearing as a separate CoefficientTerm(3) inside a Product.
        binding!!.expressionTwentyNine.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "P", "3 * Z * cos φ"
                )
            )
        )
        binding!!.expressionThirty.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "P", "3 * R"
                )
            )
        )
        // With CoefficientTerm(3) as the √3 factor, U = 400 V and Z = 23.1 Ω give 400 / (1.732 ×
        // 23.1) ≈ 10 A.
        binding!!.expressionThirtyOne.espressione = Expression(
            "I = ", ExpressionFraction(
                "U", Product(
                    CoefficientTerm(
                        3
                    ), "* Z"
                )
            )
        )
        binding!!.expressionThirtyTwo.espressione = Expression(
            "I = ", ExpressionFraction(
                "U * cos φ", Product(
                    CoefficientTerm(
                        3
                    ), "* R"
                )
            )
        )
        // Here S = √3·U·I, so S = 6928 VA at U = 400 V gives 6928 / 692.8 = 10 A.
        binding!!.expressionThirtyThree.espressione = Expression(
            "I = ", ExpressionFraction(
                "S", Product(
                    CoefficientTerm(
                        3
                    ), "* U"
                )
            )
        )
        binding!!.expressionThirtyFour.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "S", "3 * Z"
                )
            )
        )
        binding!!.expressionThirtyFive.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "S * cos φ", "3 * R"
                )
            )
        )
        binding!!.expressionThirtySix.espressione = Expression(
            "I = ", ExpressionFraction(
                "Q", Product(
                    CoefficientTerm(
                        3
                    ), "* U * sin φ"
                )
            )
        )
        binding!!.expressionTwentySix.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "Q", "3 * Z * sin φ"
                )
            )
        )
        binding!!.expressionTwentySeven.espressione = Expression(
            "I = ", CoefficientTerm(
                ExpressionFraction(
                    "Q * cos φ", "3 * R * sin φ"
                )
            )
        )
        // Arguments are evaluated before the call, so FormulaHelper.addEntry runs on settings
        // before the P item is added, and anything it adds there comes ahead of P. Its return
        // value fills the third argument, which other calls give as a unit resource or null.
        val settings = UnitGridBuilder(requireContext(), 16)
        settings.addLabeledItem(
            "P", R.string.potenza_attiva, FormulaHelper.addEntry(
                R.string.unit_ampere,
                settings,
                "I",
                R.string.corrente,
                R.string.unit_watt
            )
        )
        settings.addLabeledItem(
            "Q", R.string.potenza_reattiva, FormulaHelper.addEntry(
                R.string.unit_volt_ampere,
                settings,
                "S",
                R.string.potenza_apparente,
                R.string.unit_volt_ampere_reactive
            )
        )
        // Both voltage rows reuse one string resource and differ only in the [L-N] or [L-L]
        // suffix, which is what tells the U0 symbol apart from U in the legend.
        settings.addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getString(R.string.tensione, this) + " [L-N]", R.string.unit_volt)
        settings.addRowFromResource("U", FragmentUtils.getString(R.string.tensione, this) + " [L-L]", R.string.unit_volt)
        settings.addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
        settings.addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
        // The power factor is a ratio, so its unit slot is null.
        settings.addLabeledItem("cos φ", R.string.fattore_potenza, null)
        binding!!.footerLabel.text = settings.buildSummary()

        // The progress bar is hidden only after every formula and the legend are set, so the page
        // never shows a partly filled state.
        binding!!.progressBar.visibility = View.GONE
        binding!!.contentScroll.visibility = View.VISIBLE
    }
}
