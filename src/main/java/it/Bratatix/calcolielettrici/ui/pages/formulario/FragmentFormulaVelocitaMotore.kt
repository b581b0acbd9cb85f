/*
 * Fills the synchronous and rotor speed formulas of a motor, plus a legend of their symbols, into
 * the views supplied by the FragmentFormulaBase2 binding, then reveals the content.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import it.lannono.calcolielettrici.huawei.R

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable

class FragmentFormulaVelocitaMotore : FragmentFormulaBase2() {
    override fun populateFormulas() {
        binding!!.run {
            // Synchronous speed is 60 f / p, e.g. f = 50 Hz and p = 2 pole pairs give 1500 rpm.
            formula1.espressione =
                Expression(FormulaVariable(1, "N", "s"), "= 60 ", ExpressionFraction("f", "p"))
            // Rotor speed scales the synchronous speed by (1 - s), e.g. s = 0.04 turns 1500 into
            // 1440 rpm.
            formula2.espressione =
                Expression(FormulaVariable(1, "N", "r"), "=", ExpressionFraction("60 f (1 - s)", "p"))

            // p and s are added with a null unit because pole pairs and slip are dimensionless;
            // the symbols use HTML subscript markup.
            val descrizione = UnitGridBuilder(requireContext(), 16).apply {
                addLabeledItem("N<sub><small>s</sub></small>", R.string.velocita_sincrona, R.string.unit_rpm)
                addLabeledItem("N<sub><small>r</sub></small>", R.string.velocita_rotore, R.string.unit_rpm)
                addLabeledItem("f", R.string.frequenza, R.string.unit_hertz)
                addLabeledItem("p", R.string.coppie_di_poli, null)
                addLabeledItem("s", R.string.fattore_scorrimento, null)
            }.buildSummary()
            legend.text = descrizione

            // Content is revealed only after the formulas and legend are set.
            progress.setVisibility(View.GONE)
            scrollview.setVisibility(View.VISIBLE)
        }
    }
}
