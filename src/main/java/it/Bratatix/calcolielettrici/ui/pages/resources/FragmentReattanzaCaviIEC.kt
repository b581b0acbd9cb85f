/*
 * Shows the IEC cable reactance table as a list and as a PDF, both drawn from one
 * CableResistanceTable instance. getRows builds the header and one row per table index for the
 * base class's adapter. createPdfDocument rebuilds the same header and rows with
 * ChartLayoutBuilder. The header strings are written out in both methods, so a change to one must
 * be copied to the other to keep the screen and the PDF matching.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import app.ui.adapters.SezioneItem
import columns.ColumnWidths
import electrical.CableResistanceTable
import utils.FragmentUtils
import guide.GuideContent
import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import formatting.NumberFormatter

class FragmentReattanzaCaviIEC : FragmentReattanzaCaviBase() {

    override fun isImperialMetricFragment() = true

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(0).apply {
            textResIds = intArrayOf(R.string.guida_reattanza_cavi_iec_normativa)
        }
    }

    /**
     * labels, primaryValues and secondaryValues are read with the same index up to count, so all
     * three must hold at least count entries.
     */
    val table = CableResistanceTable()

    override fun getRows(): ArrayList<SezioneItem> =
        ArrayList<SezioneItem>().apply {
            // Each header cell puts the label on the first line and the unit in parentheses on the
            // second, and the trailing true marks the item as the header.
            add(SezioneItem(
                String.format("%s\n(%s)",
                    FragmentUtils.stringFor(R.string.sezione, this@FragmentReattanzaCaviIEC),
                    getString(R.string.unit_mm2)
                ),
                String.format("%s\n(%s/%s)",
                    getString(R.string.cavi_unipolari),
                    getString(R.string.unit_ohm),
                    getString(R.string.unit_kilometer)
                ),
                String.format("%s\n(%s/%s)",
                    getString(R.string.cavi_tripolari),
                    getString(R.string.unit_ohm),
                    getString(R.string.unit_kilometer)
                ),
                true,
            ))

            for (i in 0 until table.count) {
                val sezioneLabel = table.labels[i]

                // primaryValues fills the single-core column and secondaryValues the three-core
                // column, matching the header order. Both are converted to Double before
                // formatting.
                add(SezioneItem(
                    sezioneLabel,
                    NumberFormatter.doubleToString(3, 3, table.primaryValues[i].toDouble()),
                    NumberFormatter.doubleToString(3, 3, table.secondaryValues[i].toDouble()),
                    false,
                ))
            }
        }

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            addTitleRes(element.title)
            // The standard's name is printed as a heading with spacing 15, which is how the PDF
            // shows which table it holds.
            NumberFormatter.addHeading(this, "IEC", 15)

            val rows = ChartLayoutBuilder(
                ColumnWidths(intArrayOf(33, 34, 33)),
                true,
            ).apply {
                // Every cell, the header included, is centred.
                this.alignments = CellAlignment.ALL_CENTER

                addRow(
                    String.format("%s\n(%s)",
                        FragmentUtils.stringFor(R.string.sezione, this@FragmentReattanzaCaviIEC),
                        getString(R.string.unit_mm2)
                    ),
                    String.format("%s\n(%s/%s)",
                        getString(R.string.cavi_unipolari),
                        getString(R.string.unit_ohm),
                        getString(R.string.unit_kilometer)
                    ),
                    String.format("%s\n(%s/%s)",
                        getString(R.string.cavi_tripolari),
                        getString(R.string.unit_ohm),
                        getString(R.string.unit_kilometer)
                    ),
                )

                for (i in 0 until table.count) {
                    addRow(
                        table.labels[i],
                        NumberFormatter.doubleToString(3, 3, table.primaryValues[i].toDouble()),
                        NumberFormatter.doubleToString(3, 3, table.secondaryValues[i].toDouble())
                    )
                }
            }

            // The table is added with spacing 40, and the page is closed before the document is
            // returned.
            addElement(rows.createTable(), 40)
            closePage()
        }

        return builder.getDocument()
    }

}
