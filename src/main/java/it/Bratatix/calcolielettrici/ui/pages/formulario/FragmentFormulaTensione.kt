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

class FragmentFormulaTensione : GeneralFragmentLeggeOhm3111111() {
    override fun populateFormulas() {
        binding!!.expression12.setEspressione(Expression("U = ", ExpressionFraction("P", "I")))
        binding!!.expression13.setEspressione(Expression("U = R * I"))
        binding!!.expression14.setEspressione(Expression("U = ", CoefficientTerm("P * R")))

        // Phase-to-neutral voltage U0
        binding!!.expression17.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction("P", "I * cos φ")))
        binding!!.expression18.setEspressione(Expression(FormulaVariable(1, "U", 0), "= Z * I"))
        binding!!.expression19.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction("R * I", "cos φ")))
        binding!!.expression20.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm(ExpressionFraction("P * Z", "cos φ"))))
        binding!!.expression21.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction(CoefficientTerm("P * R"), "cos φ")))

        // Apparent-power forms drop cos φ because S already includes both components of the
        // current.
        binding!!.expression22.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction("S", "I")))
        binding!!.expression23.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm("S * Z")))
        binding!!.expression24.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm(ExpressionFraction("S * R", "cos φ"))))

        // The reactive forms divide by sin φ, so they have no value when φ is 0.
        binding!!.expression25.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", ExpressionFraction("Q", "I * sin φ")))
        binding!!.expression15.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm(ExpressionFraction("Q * Z", "sin φ"))))
        binding!!.expression16.setEspressione(Expression(FormulaVariable(1, "U", 0), "= ", CoefficientTerm(ExpressionFraction("Q * R", "sin φ * cos φ"))))

        // The binding ids do not follow the display order. expression15 and expression16 close the
        // U0 reactive group above, and expression1 and expression2 close this U group. Match views
        // by content, not by number.
        binding!!.expression3.setEspressione(Expression("U = ", ExpressionFraction("P", "I * cos φ")))
        binding!!.expression4.setEspressione(Expression("U = Z * I"))
        binding!!.expression5.setEspressione(Expression("U = ", ExpressionFraction("R * I", "cos φ")))
        binding!!.expression6.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("P * Z", "cos φ"))))
        binding!!.expression7.setEspressione(Expression("U = ", ExpressionFraction(CoefficientTerm("P * R"), "cos φ")))

        binding!!.expression8.setEspressione(Expression("U = ", ExpressionFraction("S", "I")))
        binding!!.expression9.setEspressione(Expression("U = ", CoefficientTerm("S * Z")))
        binding!!.expression10.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("S * R", "cos φ"))))

        binding!!.expression11.setEspressione(Expression("U = ", ExpressionFraction("Q", "I * sin φ")))
        binding!!.expression1.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("Q * Z", "sin φ"))))
        binding!!.expression2.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("Q * R", "sin φ * cos φ"))))

        // Forms with the factor 3
        binding!!.expression28.setEspressione(Expression("U = ", ExpressionFraction("P", Product(CoefficientTerm(3), "* I * cos φ"))))
        binding!!.expression29.setEspressione(Expression("U = Z * I"))
        binding!!.expression30.setEspressione(Expression("U = ", ExpressionFraction("R * I", "cos φ")))
        binding!!.expression31.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("P * Z", Product(CoefficientTerm(3), "* cos φ")))))
        // Here cos φ is squared in the denominator, unlike expression7, where P·R sits over a
        // single cos φ.
        binding!!.expression32.setEspressione(Expression("U = ", ExpressionFraction("P * R", Product(CoefficientTerm(3), "*", FormulaVariable(0, "cos φ", 2)))))

        binding!!.expression33.setEspressione(Expression("U = ", ExpressionFraction("S", Product(CoefficientTerm(3), "* I"))))
        binding!!.expression34.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("S * Z", CoefficientTerm(3)))))
        binding!!.expression35.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("S * R", Product(CoefficientTerm(3), "* cos φ")))))

        binding!!.expression36.setEspressione(Expression("U = ", ExpressionFraction("Q", Product(CoefficientTerm(3), "* I * sin φ"))))
        binding!!.expression26.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("Q * Z", Product(CoefficientTerm(3), "* sin φ")))))
        binding!!.expression27.setEspressione(Expression("U = ", CoefficientTerm(ExpressionFraction("Q * R", Product(CoefficientTerm(3), "* sin φ * cos φ")))))

        // Legend of the symbols
        UnitGridBuilder(requireContext(), 16).apply {
            // U0 and U share one voltage string and are told apart only by the [L-N] and [L-L]
            // suffixes.
            addRowFromResource("U<sub><small>0</sub></small>", FragmentUtils.getStringRes(R.string.tensione, this@FragmentFormulaTensione) + " [L-N]", R.string.unit_volt)
            addRowFromResource("U", FragmentUtils.getStringRes(R.string.tensione, this@FragmentFormulaTensione) + " [L-L]", R.string.unit_volt)

            addLabeledItem("S", R.string.potenza_apparente,
                    FormulaHelper.addEntry(R.string.unit_watt, this, "P", R.string.potenza_attiva, R.string.unit_volt_ampere))
            addLabeledItem("I", R.string.corrente,
                    FormulaHelper.addEntry(R.string.unit_volt_ampere_reactive, this, "Q", R.string.potenza_reattiva, R.string.unit_ampere))
            addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
            addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
            // No unit is passed because the power factor is dimensionless.
            addLabeledItem("cos φ", R.string.fattore_potenza, null)

            binding!!.legendTextView.text = buildSummary()
        }

        // Shown only once the expressions and the legend are both filled.
        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }
}
