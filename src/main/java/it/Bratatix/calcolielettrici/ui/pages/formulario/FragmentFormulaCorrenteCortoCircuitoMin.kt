/*
 * Shows the formulas for the minimum short-circuit current of a line, first without and then with
 * a neutral conductor of its own section, together with a legend of symbols and units, and exports
 * the same content to a PDF. The view binding created in onCreateView is the state both other
 * methods share. populateFormulas fills its formula views and legend, then swaps the progress bar
 * for the scroll view. createPdfDocument reads those same views and the note and table back into a
 * PdfDocumentBuilder. Both dereference binding with !!, so they only work between onCreateView and
 * onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow

import androidx.core.view.children
import androidx.core.view.isVisible

import app.binding.FragmentFormCorrenteCortoCircuitoMinBinding

import legend.UnitGridBuilder
import columns.ColumnWidths

import expression.Expression
import expression.ExpressionFraction
import expression.ExpressionSum
import expression.FormulaVariable
import expression.Product

import it.lannono.calcolielettrici.huawei.R

import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder

import pdflayout.PdfLayout

import utils.FragmentUtils

class FragmentFormulaCorrenteCortoCircuitoMin : GeneralFragmentFormule() {

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window it is null and every
     * binding!! in this class throws.
     */
    private var binding: FragmentFormCorrenteCortoCircuitoMinBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFormCorrenteCortoCircuitoMinBinding.inflate(inflater, container)
        // The !! cannot fail here because binding was assigned on the line before.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy so the fragment does not keep it
        // alive; a later populateFormulas or createPdfDocument call fails on binding!!.
        binding = null
    }

    override fun populateFormulas() {
        val binding = this.binding!!
        // Phase-to-phase form: I_sc = 0.8·U·S_L / (1.5·ρ·2·L). Example with U = 400 V, S_L = 2.5
        // mm², ρ = 0.018 Ω mm²/m and L = 100 m: numerator 0.8·400·2.5 = 800, denominator
        // 1.5·0.018·2·100 = 5.4, so I_sc ≈ 148 A.
        binding.formulaView.setEspressione(
            Expression(
                FormulaVariable(1, "I", "sc"), "=",
                ExpressionFraction(
                    Product("0.8 * U *", FormulaVariable(1, "S", "L")),
                    "1.5 * ρ * 2 * L"
                )
            )
        )
        // Phase-to-neutral form, with U_0 in place of U and (S_L/S_N + 1) in place of the factor
        // 2. When S_N equals S_L the sum is 2 and the denominator matches the formula above.
        binding.formulaNeutroView.setEspressione(
            Expression(
                FormulaVariable(1, "I", "sc"), "=", ExpressionFraction(
                    Product(
                        "0.8 *",
                        FormulaVariable(1, "U", "0"),
                        "*",
                        FormulaVariable(1, "S", "L")
                    ),
                    Product(
                        "1.5 * ρ * ",
                        ExpressionSum(
                            ExpressionFraction(
                                FormulaVariable(1, "S", "L"),
                                FormulaVariable(1, "S", "N")
                            ),
                            "+ 1"
                        ),
                        "* L"
                    )
                )
            )
        )

        binding.sezioneTextView.text = FragmentUtils.resourceString(R.string.sezione, this)
        binding.fattoreRiduzioneTextView.text = FragmentUtils.resourceString(R.string.fattore_riduzione, this)

        // Inside run plain this is the UnitGridBuilder, so the fragment is passed as
        // this@FragmentFormulaCorrenteCortoCircuitoMin. requireContext throws if the fragment is
        // not attached.
        UnitGridBuilder(requireContext(), 16).run {
            addRowFromHtmlText(
                "I<sub><small>sc</sub></small>", R.string.calcolo_icc_min, R.string.unit_ampere
            )
            // U and U0 share the tensione description and are told apart only by the appended
            // [L-L] and [L-N] tags.
            addRowWithText(
                "U",
                FragmentUtils.resourceString(R.string.tensione, this@FragmentFormulaCorrenteCortoCircuitoMin) + " [L-L]",
                R.string.unit_volt
            )
            addRowWithText(
                "U<sub>0</sub>",
                FragmentUtils.resourceString(R.string.tensione, this@FragmentFormulaCorrenteCortoCircuitoMin) + " [L-N]",
                R.string.unit_volt
            )
            addRowFromHtmlText(
                "S", R.string.sezione, R.string.unit_mm2
            )
            // ρ has a compound unit, so it is assembled as text (ohm, mm2, "/", meter) instead of
            // being passed as a single string resource.
            addRowWithUnitText(
                "ρ", R.string.resistivita,
                getString(R.string.unit_ohm) + " " + getString(R.string.unit_mm2) + " / " + getString(
                    R.string.unit_meter
                )
            )
            addRowFromHtmlText(
                "L", R.string.lunghezza, R.string.unit_meter
            )

            // buildSummary runs after the last of the six rows is added, and its result becomes
            // the legend text.
            binding.legendaTextView.text = buildSummary()
        }

        // The scroll view is shown only after the formulas and legend have been filled in.
        binding.progress.isVisible = false
        binding.scrollView.isVisible = true
    }

    override fun createPdfDocument(): PdfDocument {
        val document = PdfDocumentBuilder(requireContext()).apply {
            addTitle(FragmentUtils.resourceString(element.title, this@FragmentFormulaCorrenteCortoCircuitoMin))
        }
        // Collects the intro texts, both formulas and the legend in display order, then hands them
        // to the document in a single addContent call.
        PdfLayout().apply {
            binding!!.run {
                addTextViews(40, introTextView, introDetailTextView)
                addViews(
                    15, formulaView, formulaNeutroView
                )
                PdfLayout.addLegend(this@apply, legendaTextView)
            }

            document.addContent(0, views)
        }
        document.addText(binding!!.noteTextView.text, 60)
        // Copies the on-screen table into a two-column PDF table with 50/50 widths and centred
        // cells. Each child of tableLayout must be a TableRow or the cast throws
        // ClassCastException, and each row's child views become that row's cells in order.
        val table = ChartLayoutBuilder(ColumnWidths(intArrayOf(50, 50)), true).apply {
            cellAlignment = CellAlignment.ALL_CENTER
            binding!!.tableLayout.children.forEach {
                addRow(*(it as TableRow).children.toList().toTypedArray())
            }
        }
        document.addTable(table.build(), 15)

        PdfDocumentBuilder.finalizePage(document)
        return document.build()
    }
}
