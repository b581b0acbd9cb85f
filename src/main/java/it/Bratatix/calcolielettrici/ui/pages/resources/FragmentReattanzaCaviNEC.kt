/*
 * Shows the NEC cable reactance table, with sizes in AWG or kcmil and values in ohms per 1000
 * feet, as a list and as a PDF from one NecCableData instance. getRows feeds the base class's
 * adapter with a header item and one item per index below count. createPdfDocument lays out the
 * same header and rows in a three-column ChartLayoutBuilder table. The header text is built in
 * both methods, so the two copies must change together.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import app.ui.adapters.SezioneItem
import columns.ColumnWidths
import electrical.NecCableData
import utils.FragmentUtils
import guide.GuideContent
import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import formatting.NumberFormatter

class FragmentReattanzaCaviNEC : FragmentReattanzaCaviBase() {

    override fun isImperialMetricFragment() = true

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(0).apply {
            textResIds = intArrayOf(R.string.guida_reattanza_cavi_nec_normativa)
        }
    }

    /**
     * labels, pvcAluminumValues and steelValues are read with the same index below count, so each
     * must be at least count entries long.
     */
    val table = NecCableData()

    override fun getRows(): ArrayList<SezioneItem> =
        ArrayList<SezioneItem>().apply {
            // The first header cell joins the two size units with a hyphen. The other two put the
            // conduit type on one line and, on the next, the unit built by the inner format as ohm
            // over 1000 foot.
            add(SezioneItem(
                String.format("%s\n(%s-%s)",
                    FragmentUtils.stringFor(R.string.sezione, this@FragmentReattanzaCaviNEC),
                    getString(R.string.unit_awg),
                    getString(R.string.unit_kcmil)
                ),
                String.format("%s\n%s",
                    getString(R.string.pvc_aluminum_conduits),
                    String.format("(%s/1000%s)",
                        getString(R.string.unit_ohm), getString(R.string.unit_foot))
                ),
                String.format("%s\n%s",
                    getString(R.string.steel_conduit),
                    String.format("(%s/1000%s)",
                        getString(R.string.unit_ohm), getString(R.string.unit_foot))
                ),
                true,
            ))

            for (i in 0 until table.count) {
                // Values are already Double and are passed straight to the formatter. The
                // PVC/aluminium column comes before steel, matching the header.
                add(SezioneItem(
                    table.labels[i],
                    NumberFormatter.doubleToString(3, 3, table.pvcAluminumValues[i]),
                    NumberFormatter.doubleToString(3, 3, table.steelValues[i]),
                    false,
                ))
            }
        }

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            addTitleRes(element.title)
            NumberFormatter.addHeading(this, "NEC", 15)

            // The widths 33, 34 and 33 add up to 100 and are the same as on the IEC page.
            val rows = ChartLayoutBuilder(
                ColumnWidths(intArrayOf(33, 34, 33)),
                true,
            ).apply {
                this.alignments = CellAlignment.ALL_CENTER

                addRow(
                    String.format("%s\n(%s-%s)",
                        FragmentUtils.stringFor(R.string.sezione, this@FragmentReattanzaCaviNEC),
                        getString(R.string.unit_awg),
                        getString(R.string.unit_kcmil)
                    ),
                    String.format("%s\n%s",
                        getString(R.string.pvc_aluminum_conduits),
                        String.format("(%s/1000%s)",
                            getString(R.string.unit_ohm), getString(R.string.unit_foot))
                    ),
                    String.format("%s\n%s",
                        getString(R.string.steel_conduit),
                        String.format("(%s/1000%s)",
                            getString(R.string.unit_ohm), getString(R.string.unit_foot))
                    ),
                )

                for (i in 0 until table.count) {
                    addRow(
                        table.labels[i],
                        NumberFormatter.doubleToString(3, 3, table.pvcAluminumValues[i]),
                        NumberFormatter.doubleToString(3, 3, table.steelValues[i]),
                    )
                }
            }

            // The same spacing of 40 as the IEC export keeps the two PDFs laid out alike.
            addElement(rows.createTable(), 40)
            closePage()
        }

        return builder.getDocument()
    }

}
