/*
 * Shows the specific-energy formula E = K²S² with tables of k values, and exports the same page to
 * PDF. populateFormulas fills the view binding with the formula, composed labels, three k tables
 * taken from InsulationCopperCalc and a legend, then swaps the progress indicator for the scroll
 * view. createPdfDocument later reads those filled views back, so its tables carry values only
 * after populateFormulas has run. Subclasses supply only the standard's text through normativa.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.children
import columns.ColumnWidths
import electrical.InsulationCopperCalc
import expression.Expression
import expression.FormulaVariable
import utils.FragmentUtils
import it.lannono.calcolielettrici.huawei.R
import it.lannono.calcolielettrici.huawei.databinding.FragmentFormEnergiaSpecificaBinding
import legend.LegendBuilder
import pdf.CellAlignment
import pdf.PdfDocumentBuilder
import pdf.ChartLayoutBuilder
import pdflayout.PdfLayout
import pdfutils.PdfUtils

/** I²t ≤ k²S² with the k of InsulationCopperCalc; its IEC and CEI pages name their standards. */
abstract class FragmentFormulaEnergiaSpecifica : GeneralFragmentFormule() {

    /**
     * The standard's text, shown under the title on screen and added below the title in the PDF;
     * each concrete subclass provides it.
     */
    abstract val normativa: String

    /**
     * Non-null only between onCreateView and onDestroyView, so every !! access below assumes the
     * view currently exists.
     */
    private var binding: FragmentFormEnergiaSpecificaBinding? = null

    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())
        pdfBuilder.addTitle(FragmentUtils.getTitle(element.title, this))
        pdfBuilder.addText(normativa, 10)

        val formula = PdfLayout().apply { addViews(0, binding!!.formulaView) }
        pdfBuilder.addContent(30, formula.views)

        // The three heading and table pairs follow the on-screen order: phase conductors first,
        // then the single-core and multi-core protective conductor tables.
        val generalText = binding!!.faseTextview.text
        pdfBuilder.addText(generalText, 40)
        fillTable(pdfBuilder, binding!!.faseTablelayout)

        val protezioneUnipolare = binding!!.protezioneUnipolareTextview.text
        pdfBuilder.addText(protezioneUnipolare, 40)
        fillTable(pdfBuilder, binding!!.protezioneUnipolareTablelayout)

        val protezioneMultipolare = binding!!.protezioneMultipolareTextview.text
        pdfBuilder.addText(protezioneMultipolare, 40)
        fillTable(pdfBuilder, binding!!.protezioneMultipolareTablelayout)

        // The legend is taken from the legend text view, so the PDF reuses the text that
        // populateFormulas assembled.
        val legendItems = PdfLayout()
        PdfLayout.addLegend(legendItems, binding!!.legendaTextview)
        return PdfUtils.buildWithLegend(pdfBuilder, legendItems.views, 0, pdfBuilder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFormEnergiaSpecificaBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // itself stays alive.
        binding = null
    }

    override fun populateFormulas() {
        binding!!.apply {
            normativaTextview.text = normativa
            formulaView.espressione = Expression(
                "E =",
                FormulaVariable(0, "K", 2),
                FormulaVariable(0, "S", 2)
            )

            // Labels are composed as "material (condition)" from two resource strings, so no
            // single translated string is needed per combination.
            minNudoNonEsposto.text =
                String.format("%s (%s)", getString(R.string.minerale_non_rivestito), getString(R.string.non_esposti_al_tocco))
            minNudoEsposto.text =
                String.format("%s (%s)", getString(R.string.minerale_non_rivestito), getString(R.string.esposti_al_tocco))
            // k of each table: InsulationCopperCalc's rows (copper, aluminium), one column per insulation
            fillK(faseTablelayout, InsulationCopperCalc.typeOneTable)
            fillK(protezioneUnipolareTablelayout, InsulationCopperCalc.typeTwoTable)
            fillK(protezioneMultipolareTablelayout, InsulationCopperCalc.typeThreeTable)
            protNudoNonEsposto.text =
                String.format("%s (%s)", getString(R.string.nudo), getString(R.string.non_esposti_al_tocco))
            protNudoEsposto.text =
                String.format("%s (%s)", getString(R.string.nudo), getString(R.string.esposti_al_tocco))
            protNudoIncendio.text =
                String.format("%s (%s)", getString(R.string.nudo), getString(R.string.rischio_incendio))

            // One legend line per symbol with its description and optional unit resource; K passes
            // null because it has no unit.
            legendaTextview.text = LegendBuilder(requireContext(), 1).apply {
                add("E", R.string.energia_tollerabile_cavo, R.string.unit_ampere_2_seconds)
                add("K", R.string.costante_isolamento, null)
                add("S", R.string.sezione, R.string.unit_mm2)
                add("A", R.string.corrente, R.string.unit_ampere)
                add("s", R.string.tempo, R.string.unit_seconds)
            }.build()

            // The content is revealed only after every field above is filled, so empty tables are
            // never shown.
            progress.visibility = View.GONE
            scrollview.visibility = View.VISIBLE
        }
    }

    /**
     * fillK loops over k[0].indices, so k[1] must be at least as long and the table needs
     * k[0].size rows after the header, each with at least three cells; for example, four
     * insulations fill rows 1 to 4, cells 1 and 2. Both helpers are static and do not depend on
     * normativa.
     */
    companion object {
        /** Row i + 1 of [layout] (after the header) gets the copper and aluminium k of insulation i. */
        fun fillK(layout: TableLayout, k: Array<IntArray>) = k[0].indices.forEach { i ->
            val row = layout.getChildAt(i + 1) as TableRow
            (row.getChildAt(1) as TextView).text = k[0][i].toString()
            (row.getChildAt(2) as TextView).text = k[1][i].toString()
        }

        /**
         * Copies every TableRow, the header included, into a three-column chart whose widths 34,
         * 33 and 33 sum to 100 and whose cells are all centered, then appends the built chart to
         * the PDF builder.
         */
        fun fillTable(pdfBuilder: PdfDocumentBuilder, layout: TableLayout) {
            ChartLayoutBuilder(ColumnWidths(34, 33, 33), true).apply {
                alignment = CellAlignment.ALL_CENTER
                layout.children.forEach { row ->
                    addRow(*(row as TableRow).children.toList().toTypedArray())
                }
            }.build().also { pdfBuilder.addElement(it, 15) }
        }
    }
}
