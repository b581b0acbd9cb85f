/*
 * Fills four formula views with the zener stabilizer relation R = (Uin − Uz) / A and its
 * rearrangements for Uin, Uz and A. It then builds a symbol legend and swaps the progress
 * indicator for the scroll view. The binding comes from FragmentFormulaBase4 and is reached with
 * !!, so this must run while its view exists.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import legend.UnitGridBuilder
import android.view.View
import helper.FormulaHelper
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

class FragmentFormulaStabilizzatoreTensioneZener : FragmentFormulaBase4() {
    override fun populateFormulas() {
        // Worked case: 12 V in, a 5 V zener and 0.01 A give R = 7 / 0.01 = 700 Ω. The next three
        // rows recover each input from the other two, e.g. 0.01 × 700 + 5 = 12 V.
        binding!!.formula1.setEspressione(Expression(
                "R =",
                ExpressionFraction(
                        Product(
                                FormulaVariable(1, "U","in"), "-",
                                FormulaVariable(1, "U","z")
                        ), "A"
                )
        ))

        binding!!.formula2.setEspressione(Expression(
                FormulaVariable(1, "U","in"), "= A * R +",
                FormulaVariable(1, "U","z")
        ))

        binding!!.formula3.setEspressione(Expression(
                FormulaVariable(1, "U","z"), "=",
                FormulaVariable(1, "U","in"), "- A * R"
        ))

        binding!!.formula4.setEspressione(Expression(
                "A =",
                ExpressionFraction(
                        Product(
                                FormulaVariable(1, "U","in"), "-",
                                FormulaVariable(1, "U","z")
                        ), "R"
                )
        ))

        // Legend of the symbols
        UnitGridBuilder(requireContext(), 16).apply {
            addLabeledItem("U<sub><small>in</sub></small>", R.string.tensione_alimentazione, R.string.unit_volt)
            addRowFromResource("U<sub><small>z</sub></small>", FragmentUtils.getStringRes(R.string.tensione, this@FragmentFormulaStabilizzatoreTensioneZener) + " zener", R.string.unit_volt)
            // The R row is added by FormulaHelper.addEntry on this builder, and its return value
            // is passed as the A row's third argument.
            addLabeledItem("A", R.string.assorbimento,
                    FormulaHelper.addEntry(R.string.unit_ohm, this, "R", R.string.resistenza, R.string.unit_milliampere))

            // Set inside apply after every row is added, so the summary covers the whole legend.
            binding!!.legenda.text = buildSummary()
        }

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
