/*
 * Shows motor slip two ways, as a percentage of synchronous speed and as a plain speed difference,
 * then builds a three-row legend and reveals the content once both expressions are set.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

import it.lannono.calcolielettrici.huawei.R

class FragmentFormulaScorrimentoMotore : FragmentFormulaBase2() {
    override fun populateFormulas() = with(binding!!) {
        // With Ns = 1500 and Nr = 1440 this reads S% = (1500 - 1440) / 1500 * 100 = 4.
        formula1.setEspressione(Expression(
            FormulaVariable(1, "S", "%"),
            "=",
            ExpressionFraction(Product(FormulaVariable(1, "N", "s"), "-", FormulaVariable(1, "N", "r")), FormulaVariable(1, "N", "s")),
            "* 100"
        ))

        // The same inputs give S_RPM = 1500 - 1440 = 60.
        formula2.setEspressione(Expression(
            FormulaVariable(1, "S", "RPM"),
            "=",
            FormulaVariable(1, "N", "s"),
            "-",
            FormulaVariable(1, "N", "r")
        ))

        UnitGridBuilder(requireContext(), 16).apply {
            // No unit is passed because the one S row covers both the percent form and the RPM
            // form.
            addItem("S", R.string.scorrimento_motore, null)
            addItem("N<sub><small>s</sub></small>", R.string.velocita_sincrona, R.string.unit_rpm)
            addItem("N<sub><small>r</sub></small>", R.string.velocita_rotore, R.string.unit_rpm)
        }.also { legend.text = it.buildSummary() }

        progress.visibility = View.GONE
        scrollview.visibility = View.VISIBLE
    }
}
