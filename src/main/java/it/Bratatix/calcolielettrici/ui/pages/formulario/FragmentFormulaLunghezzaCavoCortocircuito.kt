/*
 * Shows two formulas for the maximum line length under short circuit, one for a line without
 * neutral and one with neutral, plus a legend. It exports them to a PDF together with a table read
 * from the layout. The binding is inflated in onCreateView and cleared in onDestroyView.
 * populateFormulas and createPdfDocument both read through it and depend on it being set.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow

import androidx.core.view.children

import legend.UnitGridBuilder
import columns.ColumnWidths

import app.binding.FragmentFormLunghezzaCavoCortocircuitoBinding

import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder

import it.lannono.calcolielettrici.huawei.R

import utils.FragmentUtils

import expression.Expression
import expression.ExpressionFraction
import expression.ExpressionSum
import expression.FormulaVariable
import expression.Product

import pdflayout.PdfLayout

class FragmentFormulaLunghezzaCavoCortocircuito : GeneralFragmentFormule() {
    var binding: FragmentFormLunghezzaCavoCortocircuitoBinding? = null

    // gestione view

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before the root is returned so later lifecycle calls can reach the
        // views.
        val newBinding = FragmentFormLunghezzaCavoCortocircuitoBinding.inflate(inflater, container)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun populateFormulas() {
        // Without neutral: 0.8·U·S_L over 1.5·ρ·2·I_m, with the subscripted symbols built as
        // FormulaVariable.
        binding!!.formulaSenzaNeutroView.setEspressione(
            Expression(
                FormulaVariable(1, "L", "max"), " = ",
                ExpressionFraction(
                    Product("0.8 * U *", FormulaVariable(1, "S", "L")),
                    Product("1.5 * ρ * 2 *", FormulaVariable(1, "I", "m"))
                )
            )
        )

        // Compared with the first formula, this one uses U0 and replaces the factor 2 with
        // (S_L/S_N + 1). When the neutral has the same section as the line, S_L/S_N = 1 and the
        // factor is again 2.
        binding!!.formulaConNeutroView.setEspressione(
            Expression(
                FormulaVariable(1, "L", "max"), " = ",
                ExpressionFraction(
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
                        "*",
                        FormulaVariable(1, "I", "m")
                    )
                )
            )
        )

        // aggiorno label del fattore di riduzione
        binding!!.sezioneTextview.text = FragmentUtils.getString(R.string.sezione, this)
        binding!!.fattoreRiduzioneTextview.text = FragmentUtils.getString(R.string.fattore_riduzione, this)

        val summary = UnitGridBuilder(requireContext(), 16)
        summary.addLabeledItem("L<sub><small>max</sub></small>", R.string.lunghezza_linea, R.string.unit_meter)
        summary.addLabeledItem("I<sub><small>m</sub></small>", R.string.corrente_intervento_immediato, R.string.unit_ampere)
        // U and U0 reuse the same voltage string and are told apart only by the [L-L] and [L-N]
        // suffixes.
        summary.addRowFromResource("U", "${FragmentUtils.getString(R.string.tensione, this)} [L-L]", R.string.unit_volt)
        summary.addRowFromResource("U<sub>0</sub>", "${FragmentUtils.getString(R.string.tensione, this)} [L-N]", R.string.unit_volt)
        summary.addLabeledItem("S", R.string.sezione, R.string.unit_mm2)
        summary.addUnitRow("ρ", R.string.resistivita, "${getString(R.string.unit_ohm)} ${getString(R.string.unit_mm2)} / ${getString(R.string.unit_meter)}")
        binding!!.legendaTextview.text = summary.buildSummary()

        // Shown only after both formulas, the labels and the legend are set.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

    override fun createPdfDocument(): PdfDocument {
        PdfDocumentBuilder(requireContext()).apply {
            addTitle(FragmentUtils.getString(element.title, this@FragmentFormulaLunghezzaCavoCortocircuito))

            val layout = PdfLayout().apply {
                addTextViews(40, binding!!.senzaNeutroTextview, binding!!.conNeutroTextview)
                addExpressionViews(15, binding!!.formulaSenzaNeutroView, binding!!.formulaConNeutroView)
                addLegend(binding!!.legendaTextview)
            }
            addItems(0, layout.items)

            // The table heading follows the formula block and precedes the table itself.
            addText(binding!!.tabellaTextview.text, 60)

            val table = ChartLayoutBuilder(ColumnWidths(intArrayOf(50, 50)), true)
            table.cellAlignment = CellAlignment.ALL_CENTER
            // Every child of tableLayout is cast to TableRow, so a child of any other type would
            // throw ClassCastException. Each row's child views are spread as the cells of one
            // table row, in on-screen order.
            binding!!.tableLayout.children.forEach {
                val row = it as TableRow
                table.addRow(*row.children.toList().toTypedArray())
            }

            addTable(table.build(), 15)

            // One page holds the formulas, legend and table, and finishPage closes it before
            // build().
            finishPage()

            return build()
        }
    }
}
