package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import helper.FormulaHelper

import legend.UnitGridBuilder

import it.lannono.calcolielettrici.huawei.R

import utils.FragmentUtils

import expressions.CoefficientTerm
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product

class FragmentFormulaRendimentoMotore : FragmentFormulaLeggeOhmMotore() {

    override fun populateFormulas() {
        // Direct-current case, without cos φ: P = 900 W, U = 100 V and I = 10 A give 900 /
        // (100·10) = 0.9.
        binding!!.formulaContinuaView.setEspressione(
            Expression("η = ", ExpressionFraction("P", "U * I"), "%")
        )

        // This form uses U with subscript 0, which the legend lists as the L-N voltage; the two
        // forms below use plain U, which the legend lists as L-L.
        binding!!.formulaMonofaseView.setEspressione(
            Expression("η = ", ExpressionFraction("P", Product(FormulaVariable(1, "U", 0), "* I * cos φ")), "%")
        )

        binding!!.formulaBifaseView.setEspressione(
            Expression("η = ", ExpressionFraction("P", "U * I * cos φ"), "%")
        )

        binding!!.formulaTrifaseView.setEspressione(
            Expression("η = ", ExpressionFraction("P", Product(CoefficientTerm(3), "* U * I * cos φ")), "%")
        )

        binding!!.legendaTextView.text = UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem(
                "P", R.string.potenza,
                FormulaHelper.addEntry(R.string.punt_percent, this, "η", R.string.rendimento, R.string.unit_watt)
            )

            // The label is fetched with this@FragmentFormulaRendimentoMotore because inside run
            // this is the builder, not the fragment; the [L-N] and [L-L] suffixes tell the two
            // voltage symbols apart.
            addTextItem(
                "U<sub><small>0</sub></small>", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaRendimentoMotore) + " [L-N]", R.string.unit_volt,
            )
            addTextItem(
                "U", FragmentUtils.getString(R.string.tensione, this@FragmentFormulaRendimentoMotore) + " [L-L]", R.string.unit_volt,
            )

            addLabeledItem("I", R.string.corrente, R.string.unit_ampere)
            addLabeledItem("cos φ", R.string.fattore_potenza, null)
            buildSummary()
        }

        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }

}
