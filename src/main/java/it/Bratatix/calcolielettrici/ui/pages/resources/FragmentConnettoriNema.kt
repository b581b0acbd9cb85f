/*
 * Lists the ConnectorEntry values on screen through NemaAdapter and in a PDF grid. In the grid,
 * each connector fills one row with its icon and its name. PdfRowsBuilder is given the row count
 * and a lambda that fills a row for each index. The ListView from onCreateView is configured in
 * onViewCreated, so these two calls must come in that order.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import app.ui.adapters.NemaAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import columns.ColumnWidths
import electrical.ConnectorEntry
import elements.ChartDrawable
import pdfelements.TextBlock
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder
import utils.FragmentUtils
import views.setupListView

class FragmentConnettoriNema : GeneralFragmentCalcolo() {

    private lateinit var listView: ListView

    /**
     * Header, the connector grid, then the footer.
     */
    override fun createPdfDocument(): PdfDocument {
        val requireContext = requireContext()
        val pdfBuilder = PdfDocumentBuilder(requireContext)
        pdfBuilder.setHeader(FragmentUtils.getString(element.title, this))

        // Kept in a local variable so the lambda below indexes the same array whose size is passed
        // as the row count.
        val connectors = ConnectorEntry.values()
        // This form of PdfRowsBuilder takes a lambda that gets a row and an index and fills that
        // row itself. The wire colour page instead passes a function that returns a cell.
        val rows = PdfRowsBuilder(
            ColumnWidths(
                intArrayOf(50, 50)
            ),
            connectors.size,
            { row, i ->
                val connector = connectors[i]

                // The icon goes in the left half and the connector's name string in the right
                // half.
                row.addAll(
                    listOf(
                        ChartDrawable(
                            ContextCompat.getDrawable(requireContext(), connector.iconRes),
                            null,
                            null
                        ),
                        TextBlock(getString(connector.resId))
                    )
                )
            }
        ).build()

        // Adds all the grid rows at once, with 30 as the first argument.
        pdfBuilder.addRows(30, rows)
        pdfBuilder.addFooter()
        return pdfBuilder.build()
    }

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ListView(context).apply {
        listView = this
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView.setupListView()
        listView.clipToPadding = false
        listView.setSelector(android.R.color.transparent)

        // The adapter takes a separate values() array, with the same order as the PDF.
        listView.adapter = NemaAdapter(
            listView.context,
            R.layout.riga_connettori_nema,
            ConnectorEntry.values()
        )

        applyEdgeToEdgeInsets(listView)
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_connettori_nema)
        }
        return guideContent
    }
}
