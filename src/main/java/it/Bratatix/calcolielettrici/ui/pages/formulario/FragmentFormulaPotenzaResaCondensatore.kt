/*
 * Shows two capacitor-rating formulas, each the inverse of the other, then a six-row legend, and
 * then reveals the content. populateFormulas overrides FragmentFormulaBase2 and writes through its
 * binding. The symbols use FormulaVariable(1, base, subscript) with text subscripts, which the
 * legend spells with HTML <sub><small> tags.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import legend.UnitGridBuilder
import android.view.View
import it.lannono.calcolielettrici.huawei.R
import expression.Expression
import expression.ExpressionFraction
import expression.ExpressionSum
import expression.FormulaVariable

class FragmentFormulaPotenzaResaCondensatore : FragmentFormulaBase2() {

    override fun populateFormulas() {
        // Reads as Q_r = Q_c·(U_in/U_c)²·f_in/f_c, with the voltage fraction wrapped in
        // ExpressionSum before squaring. For example, Q_c = 10 kvar, U_in = 380 V, U_c = 400 V and
        // equal frequencies give 10·0.95² = 9.025 kvar.
        binding!!.formula1.setEspressione(
            Expression(
                FormulaVariable(1, "Q", "r"), "=",
                FormulaVariable(1, "Q", "c"),
                FormulaVariable(0, ExpressionSum(ExpressionFraction(FormulaVariable(1, "U", "in"), FormulaVariable(1, "U", "c"))), 2),
                "*",
                ExpressionFraction(FormulaVariable(1, "f", "in"), FormulaVariable(1, "f", "c"))
            )
        )

        // Solves the same relation for Q_c, so each ratio is flipped. With the numbers above,
        // 9.025·(400/380)² gives back 10 kvar.
        binding!!.formula2.setEspressione(
            Expression(
                FormulaVariable(1, "Q", "c"), "=",
                FormulaVariable(1, "Q", "r"),
                FormulaVariable(0, ExpressionSum(ExpressionFraction(FormulaVariable(1, "U", "c"), FormulaVariable(1, "U", "in"))), 2),
                "*",
                ExpressionFraction(FormulaVariable(1, "f", "c"), FormulaVariable(1, "f", "in"))
            )
        )

        val legend = UnitGridBuilder(requireContext(), 16).apply {
            addLabeledItem("Q<sub><small>r</sub></small>", R.string.potenza_resa_condensatore, R.string.unit_kilovolt_ampere_reactive)
            addLabeledItem("Q<sub><small>c</sub></small>", R.string.potenza_condensatore, R.string.unit_kilovolt_ampere_reactive)
            addLabeledItem("U<sub><small>in</sub></small>", R.string.tensione_alimentazione, R.string.unit_volt)
            addLabeledItem("U<sub><small>c</sub></small>", R.string.tensione_condensatore, R.string.unit_volt)
            addLabeledItem("f<sub><small>in</sub></small>", R.string.frequenza_alimentazione, R.string.unit_hertz)
            addLabeledItem("f<sub><small>c</sub></small>", R.string.frequenza_condensatore, R.string.unit_hertz)
        }
        binding!!.legend.text = legend.buildSummary()

        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
