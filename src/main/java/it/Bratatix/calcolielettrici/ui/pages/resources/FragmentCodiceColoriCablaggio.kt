/*
 * Lists the colour schemes of WireColorTable.wireSets on screen through WireColorAdapter and
 * builds a PDF with one cell per scheme. PdfRowsBuilder calls wireSetCell with an index and places
 * the returned cells into a three-column grid. Each cell holds the scheme's title and one line per
 * conductor, made of a label and one or two colour images. The ListView from onCreateView is
 * configured in onViewCreated, so these two calls must come in that order.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import f1.WireColorAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import app.pdf.Block
import columns.ColumnWidths
import elements.ChartDrawable
import elements.ChartLayout
import elements.ChartSeries
import pdfblocks.SpaceBlock
import pdfelements.Alignment
import pdfelements.TextStyle
import pdfstyle.Padding
import electrical.WireColorTable
import pdfelements.TextBlock
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder
import utils.FragmentUtils
import views.setupListView

/**
 * Wire colour code page: the colour schemes of WireColorTable, by standard and country.
 */
class FragmentCodiceColoriCablaggio : GeneralFragmentCalcolo() {

    private lateinit var listView: ListView

    /**
     * The title is set through setHeader as a resolved string, not through addTitle with the raw
     * title.
     */
    override fun createPdfDocument(): PdfDocument {
        val requireContext = requireContext()
        val pdfBuilder = PdfDocumentBuilder(requireContext)
        pdfBuilder.setHeader(FragmentUtils.getString(element.title, this))

        // Three columns of 33, 34 and 33 percent fill the full width.
        val widths = intArrayOf(33, 34, 33)
        val layout = ColumnWidths(widths)
        val wireSets = WireColorTable.wireSets

        // One cell per colour scheme, filling the three columns row after row.
        val rows = PdfRowsBuilder(layout, wireSets.size, ::wireSetCell).build()

        // All grid rows are added in one call, with 30 passed as the first argument.
        pdfBuilder.addRows(30, rows)

        pdfBuilder.addFooter()
        return pdfBuilder.build()
    }

    /** A scheme's title, then one line per conductor: its label and its colour (or two). */
    private fun wireSetCell(index: Int): Any {
        val dato = WireColorTable.wireSets[index]
        val chart = ChartLayout()
        chart.padding = Padding(20, 20, 20, 20)
        val blocco = TextBlock(getString(dato.titleRes))
        blocco.setStyle(TextStyle.H4)
        blocco.setAlignment(Layout.Alignment.ALIGN_CENTER)
        chart.add(blocco)
        // Adds vertical space between the scheme title and its first conductor line.
        chart.add(SpaceBlock(15, 0))
        for (d in dato.entries) {
            // Conductor line: the label takes the 20% column and the colour images take the 80%
            // column, in the order added below.
            val chartSeries = ChartSeries(ColumnWidths(intArrayOf(20, 80)))
            chartSeries.padding = Padding(2, 2, 2, 2)
            chartSeries.alignment = Alignment.CENTER
            val chartBlock = ChartLayout()
            val chartDrawable = ChartDrawable(ContextCompat.getDrawable(requireContext(), d.imageRes), null, null)
            // Each colour image is drawn at 0.15 of its size.
            chartDrawable.scale = 0.15
            chartBlock.add(chartDrawable)
            // A second image id of 0 means the conductor has one colour only.
            if (d.secondImageRes != 0) {
                val chartDrawable2 = ChartDrawable(ContextCompat.getDrawable(requireContext(), d.secondImageRes), null, null)
                // The second image copies the first one's scale, so two-colour conductors show two
                // swatches of equal size.
                chartDrawable2.scale = chartDrawable.scale
                chartDrawable2.padding = Padding(2, 0, 11)
                chartBlock.add(chartDrawable2)
            }
            // The list is typed as Block so the text and the image layout can go into one addAll
            // call.
            chartSeries.addAll(listOf<Block>(TextBlock(d.label), chartBlock))
            chart.add(chartSeries)
        }
        return chart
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
        // The same wireSets list feeds the adapter, so the screen and the PDF show the same
        // schemes in the same order.
        listView.adapter = WireColorAdapter(
            listView.context,
            R.layout.riga_norma_colori_fili,
            WireColorTable.wireSets
        )
        applyEdgeToEdgeInsets(listView)
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_colori_fili)
        }
        return guideContent
    }
}
