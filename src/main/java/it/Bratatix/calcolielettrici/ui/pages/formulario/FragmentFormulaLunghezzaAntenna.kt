/*
 * Displays the antenna wavelength formula λ = k·c/f with a legend of symbols and units. It then
 * swaps the progress bar for the scroll view once the content is set.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.view.View

import legend.UnitGridBuilder

import it.lannono.calcolielettrici.huawei.R

import expression.Expression
import expression.ExpressionFraction

class FragmentFormulaLunghezzaAntenna : FragmentFormulaBase1() {
    override fun populateFormulas() {
        binding!!.formulaView.setEspressione(
            Expression(
                "λ =",
                ExpressionFraction(
                    "k * c",
                    "f"
                )
            )
        )

        val summary = UnitGridBuilder(requireContext(), 16)
        summary.addLabeledItem("λ", R.string.lunghezza_onda, R.string.unit_meter)
        summary.addLabeledItem("k", R.string.fattore_velocita, null)
        // c is given in km/s while f is in kHz, so the ratio lands in metres. With k = 1 and f =
        // 1000 kHz, 299792.458/1000 ≈ 299.8 m.
        summary.addHtmlRow("c", "299792.458 = ${getString(R.string.velocita_luce)}",
            "${getString(R.string.unit_kilometer)}/${getString(R.string.unit_seconds)}")
        summary.addLabeledItem("f", R.string.frequenza, R.string.unit_kilohertz)

        binding!!.legendaTextview.text = summary.buildSummary()
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }
}
