/*
 * Shows R = (U_in - U_out) / A, the resistor needed to bring a supply voltage down to an output
 * voltage at a given current draw. It then builds the symbol legend and swaps the progress view
 * for the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import helper.FormulaHelper

import it.lannono.calcolielettrici.huawei.R

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import legend.UnitGridBuilder

class FragmentFormulaResistenzaRidurreTensione : FragmentFormulaBase1() {

    override fun populateFormulas() {

        binding!!.apply {
            formulaView.setEspressione(Expression("R =", ExpressionFraction(
                Product(
                    FormulaVariable(1, "U", "in"), "-",
                    FormulaVariable(1, "U", "out")),
                "A"
            )))

            UnitGridBuilder(requireContext(), 16).run {
                // voltUnit is computed once, so the R entry is added to the builder a single time,
                // before both voltage rows. Its result is then reused as the unit of both U rows.
                val voltUnit = FormulaHelper.addEntry(R.string.unit_ohm, this, "R", R.string.resistenza, R.string.unit_volt)
                addLabeledItem("U<sub><small>in</sub></small>", R.string.tensione_alimentazione, voltUnit)
                addLabeledItem("U<sub><small>out</sub></small>", R.string.tensione_uscita, voltUnit)
                addLabeledItem("A", R.string.assorbimento, R.string.unit_ampere)
                legendaTextview.text = buildSummary()
            }

            progress.visibility = View.GONE
            scrollview.visibility = View.VISIBLE
        }

    }

}
