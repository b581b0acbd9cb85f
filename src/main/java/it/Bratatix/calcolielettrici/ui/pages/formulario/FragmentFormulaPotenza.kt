package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable

import it.lannono.calcolielettrici.huawei.R

class FragmentFormulaPotenza : FragmentFormulaBase3() {

    override fun populateFormulas() {
        binding!!.formula1.setEspressione(Expression("P = U * I"))
        binding!!.formula2.setEspressione(Expression("P = ", FormulaVariable(0, "I", 2), "* R"))
        // Example: U 230 V and R 23 Ω give I 10 A, so all three forms yield 2300 W.
        binding!!.formula3.setEspressione(Expression("P = ",
            ExpressionFraction(FormulaVariable(0, "U", 2), "R")))

        UnitGridBuilder(requireContext(), 16).run {
            addLabeledItem("P", R.string.potenza, R.string.unit_watt)
            addLabeledItem("U", R.string.tensione, R.string.unit_volt)
            addLabeledItem("I", R.string.corrente, R.string.unit_ampere)
            addLabeledItem("R", R.string.resistenza, R.string.unit_ohm)

            binding!!.legenda.text = buildSummary()
        }

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
