/*
 * Shows a five-column comparison of imperial and metric cable sizes taken from
 * CableSizeTable.cableSizes, both as an on-screen list and as a PDF export. createPdfDocument and
 * onViewCreated each build the same localized column headers and then add one row per cable size
 * in the same column order. On screen, the header row carries a true flag for TableAdapter and the
 * data rows carry false. onCreateView creates the ListView that onViewCreated later configures, so
 * the two must run in that order. onResume requests an interstitial ad every time the page comes
 * back to the foreground.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import columns.ColumnWidths
import app.tables.ImperialMetricRow
import app.tables.TableAdapter
import electrical.CableSizeTable
import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.calcolielettrici.huawei.R
import views.ViewUtils
import utils.FragmentUtils

class FragmentComparazioneImperialeMetrico : GeneralFragmentCalcolo() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listView: ListView

    override fun createPdfDocument(): PdfDocument {
        val documentCreator = PdfDocumentBuilder(requireContext())
        documentCreator.addTitle(FragmentUtils.buildTitle(element.title, this))

        // Each header puts a localized name and its unit on two lines, in the form "name\n(unit)".
        val columnInchLabel = String.format(
            "%s\n(%s)",
            getString(R.string.numero_e_diametro_imperiale),
            getString(R.string.unit_inch)
        )
        val columnImperialSqInchLabel =  String.format(
            "%s\n(%s)",
            getString(R.string.area_imperiale),
            getString(R.string.unit_in2)
        )
        val columnImperialSqMmLabel =  String.format(
            "%s\n(%s)",
            getString(R.string.area_imperiale),
            getString(R.string.unit_mm2)
        )
        val columnNearestMetricLabel = String.format(
            "%s\n(%s)",
            getString(R.string.nearest_metric_size),
            getString(R.string.unit_mm2)
        )
        val columnMillimeterLabel = String.format(
            "%s\n(%s)",
            getString(R.string.numero_e_diametro_metrico),
            getString(R.string.unit_millimeter)
        )

        // Five equal widths of 20, one for each header column.
        val layout = ColumnWidths(intArrayOf(20, 20, 20, 20, 20))
        ChartLayoutBuilder(layout, true).apply {
            alignment = CellAlignment.ALL_CENTER

            addRow(
                columnInchLabel,
                columnImperialSqInchLabel,
                columnImperialSqMmLabel,
                columnNearestMetricLabel,
                columnMillimeterLabel
            )

            // Each data row passes the CableSizeTable values as stored, in the same order as the
            // header labels.
            for (row in CableSizeTable.cableSizes) {
                addRow(row.imperialSize, row.imperialAreaIn2, row.imperialAreaMm2, row.nearestMetricSize, row.metricSize)
            }
            // The table is added inside apply, so build() runs on the configured builder only
            // after the header and every data row are in place.
            documentCreator.addTable(build(), 30)
        }

        // The page is finished before createDocument, which returns the completed document to the
        // caller.
        documentCreator.finishPage()
        return documentCreator.createDocument()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        s: Bundle?
    ): View {
        listView = ListView(context)
        return listView
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideActionBarShadow()

        // With no divider and a transparent selector, the rows appear as one continuous table with
        // no tap highlight.
        listView.divider = null
        listView.dividerHeight = 0

        val paddingBottomList = 8
        // With clipToPadding turned off, rows can scroll into the bottom padding that
        // ViewUtils.applyPadding adds at the end.
        listView.clipToPadding = false
        listView.setSelector(android.R.color.transparent)

        val context = listView.context
        val isMainActivity = isMainActivity

        // The header labels are rebuilt exactly as in createPdfDocument, so the screen and the PDF
        // show the same headings.
        val tavola = ArrayList<ImperialMetricRow?>().apply {
            val columnInchLabel = String.format(
                "%s\n(%s)",
                getString(R.string.numero_e_diametro_imperiale),
                getString(R.string.unit_inch)
            )
            val columnImperialSqInchLabel =  String.format(
                "%s\n(%s)",
                getString(R.string.area_imperiale),
                getString(R.string.unit_in2)
            )
            val columnImperialSqMmLabel =  String.format(
                "%s\n(%s)",
                getString(R.string.area_imperiale),
                getString(R.string.unit_mm2)
            )
            val columnNearestMetricLabel = String.format(
                "%s\n(%s)",
                getString(R.string.nearest_metric_size),
                getString(R.string.unit_mm2)
            )
            val columnMillimeterLabel = String.format(
                "%s\n(%s)",
                getString(R.string.numero_e_diametro_metrico),
                getString(R.string.unit_millimeter)
            )

            // The header entry comes first and is the only row created with true as its last
            // argument.
            add(
                ImperialMetricRow(
                    columnInchLabel,
                    columnImperialSqInchLabel,
                    columnImperialSqMmLabel,
                    columnNearestMetricLabel,
                    columnMillimeterLabel,
                    true
                )
            )

            // One row per cable size follows, each with false, in the table's own order.
            addAll(
                CableSizeTable.cableSizes.map {
                    ImperialMetricRow(
                        it.imperialSize,
                        it.imperialAreaIn2,
                        it.imperialAreaMm2,
                        it.nearestMetricSize,
                        it.metricSize,
                        false
                    )
                }
            )
        }

        // The adapter receives the header plus every data row in one list, with the header at
        // index 0.
        listView.adapter = TableAdapter(context, isMainActivity, tavola, 0)
        ViewUtils.applyPadding(listView, paddingBottomList, false)
    }

}
