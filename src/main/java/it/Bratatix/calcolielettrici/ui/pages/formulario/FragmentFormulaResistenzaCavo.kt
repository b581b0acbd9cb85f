/*
 * Fills the cable resistance page. It sets four formulas: resistance from ρ, length and section;
 * the temperature-corrected resistance from its 20-degree value; reactance; and impedance from R
 * and X. It then builds the legend in one UnitGridBuilder run and finally hides the progress view
 * in favour of the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import helper.FormulaHelper

import it.lannono.calcolielettrici.huawei.R

import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import legend.UnitGridBuilder

class FragmentFormulaResistenzaCavo : FragmentFormulaBase4() {

    override fun populateFormulas() {
        val referenceTemp = 20
        val power = 2

        binding!!.apply {
            formula1.setEspressione(Expression("R = ρ", ExpressionFraction(
                "len", "S")))
            // R takes a string index "t" on the left and the int referenceTemp on the right, so
            // the 20 matches both the bracket's (t - 20) and the legend's R<sub>20</sub> row.
            formula2.setEspressione(Expression(FormulaVariable(1, "R", "t"), "=",
                FormulaVariable(1, "R", referenceTemp), "* [1 + α (t - 20)]"))
            formula3.setEspressione(Expression("X = 2 * π * f * L"))
            // R and X are each squared through power and joined with + inside one Product, which
            // CoefficientTerm then wraps.
            formula4.setEspressione(Expression("Z =", CoefficientTerm(
                Product(
                    FormulaVariable(0, "R", power),
                    "+", FormulaVariable(0, "X", power)
                ))))

            UnitGridBuilder(requireContext(), 16).run {
                addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)
                addLabeledItem("R<sub><small>t</sub></small>", R.string.resistenza_temp_rif, R.string.unit_ohm)
                addLabeledItem("R<sub><small>20</sub></small>", R.string.resistenza_20gradi, R.string.unit_ohm)
                addLabeledItem("X", R.string.reattanza, R.string.unit_ohm)
                addLabeledItem("Z", R.string.impedenza2, R.string.unit_ohm)
                // addEntry for L runs before the f row is added, since arguments are evaluated
                // first, and its result is used as the f row's unit. The S row below works the
                // same way with len.
                addLabeledItem("f", R.string.frequenza,
                    FormulaHelper.addEntry(R.string.unit_henry, this, "L", R.string.induttanza, R.string.unit_hertz))
                // ρ's unit is made of three strings joined as ohm * mm² / meter, so it is passed
                // as text through addUnitRow rather than as a single resource id.
                addUnitRow("ρ", R.string.resistivita,
                    getString(R.string.unit_ohm) + " * " + getString(R.string.unit_mm2) + " / "
                            + getString(R.string.unit_meter))
                addLabeledItem("S", R.string.sezione,
                    FormulaHelper.addEntry(R.string.unit_meter, this, "len", R.string.lunghezza, R.string.unit_mm2))
                // The α row is HTML: <br/> puts the label, the copper value and the aluminium
                // value on separate lines, and the row has no unit.
                addHtmlRow("α",
                    getString(R.string.coeff_temperatura_20_gradi) + "<br/>" + getString(R.string.rame) + ": 0.00393<br/>"
                            + getString(R.string.alluminio) + ": 0.00403", null)
                addHtmlRow("π", "3.1415926535", null)
                legenda.text = buildSummary()
            }

            progress.visibility = View.GONE
            scrollview.visibility = View.VISIBLE
        }

    }

}
