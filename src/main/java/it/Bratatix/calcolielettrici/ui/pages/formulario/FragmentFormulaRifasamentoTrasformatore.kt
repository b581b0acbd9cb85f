/*
 * Shows the reactive power formula Q = S * I0 / 100 in one expression view, fills the legend text
 * from a UnitGridBuilder, then swaps the progress bar for the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import helper.FormulaHelper

import expression.Expression
import expression.FormulaVariable
import expression.Product

import it.lannono.calcolielettrici.huawei.R

import expression.ExpressionFraction

class FragmentFormulaRifasamentoTrasformatore : FragmentFormulaBase1() {
    override fun populateFormulas() = with(binding!!) {
        // For example S = 630 and I0 = 2 give Q = 630 * 2 / 100 = 12.6.
        formulaView.setEspressione(Expression(
            "Q = ",
            ExpressionFraction(Product("S *", FormulaVariable(1, "I", 0)), 100)
        ))

        UnitGridBuilder(requireContext(), 16).apply {
            // The unit slot of S takes the return value of FormulaHelper.addEntry, which also
            // receives this builder and the Q symbol.
            addItem("S", R.string.potenza, FormulaHelper.addEntry(R.string.unit_kilovolt_ampere_reactive, this, "Q", R.string.potenza_reattiva, R.string.unit_kilovolt_ampere))
            addItem("I<sub><small>0</sub></small>", R.string.corrente_vuoto, R.string.punt_percent)
        }.also { legendaTextview.text = it.buildSummary() }

        progress.visibility = View.GONE
        scrollview.visibility = View.VISIBLE
    }
}
