/*
 * Base screen for a list of EV charging plug types. Subclasses supply a title and the items, which
 * appear in a ListView on screen and in a two-column PDF grid. onCreateView creates the ListView
 * in code, and onViewCreated then configures it and attaches a PlugsAdapter over getItems(). In
 * the PDF each item becomes a cell with the plug icon beside its title and subtitle. Every item
 * must be a PlugType, because plugCell casts each one.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import columns.ColumnWidths
import elements.ChartDrawable
import elements.ChartLayout
import elements.ChartSeries
import pdfelements.TextBlock
import pdfelements.TextStyle
import pdfstyle.Padding
import electrical.PlugType
import app.ui.adapters.PlugsAdapter
import guide.GuideContent
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils
import views.setupListView

abstract class FragmentEvChargingPlugsBase : GeneralFragmentCalcolo() {

    /**
     * Assigned in onCreateView; onViewCreated relies on that having happened first.
     */
    private lateinit var listView: ListView

    abstract fun getTitle(): String

    /**
     * The same items feed both the list adapter and the PDF grid.
     */
    abstract fun getItems(): List<*>

    override fun isImperialMetricFragment() = true

    override fun createPdfDocument(): PdfDocument {
        val pdfDocumentBuilder = PdfDocumentBuilder(requireContext())

        pdfDocumentBuilder.addHeading(FragmentUtils.resolveTitle(element.title, this))

        pdfDocumentBuilder.addText(getTitle(), 15)

        // Two equal columns with one cell per item, and plugCell builds each cell from its index.
        pdfDocumentBuilder.addGrid(
            30, PdfRowsBuilder(
                ColumnWidths(intArrayOf(50, 50)),
                getItems().size,
                ::plugCell
            ).build()
        )

        pdfDocumentBuilder.finishPage()

        return pdfDocumentBuilder.build()
    }

    private fun plugCell(index: Int): Any {
        // Throws ClassCastException if a subclass returns anything other than a PlugType at this
        // index.
        val plugItem = getItems()[index] as PlugType
        // The icon takes 30% of the cell width and the text column takes the remaining 70%.
        return ChartSeries(ColumnWidths(intArrayOf(30, 70))).apply {
            padding = Padding(20, 20, 3)
            val drawable = ContextCompat.getDrawable(requireContext(), plugItem.iconRes)
            val image = ChartDrawable(drawable, null, null).apply {
                heightPercent = 0.18
                // The icon is tinted black, whatever its own colours are.
                tintColor = Color.BLACK
            }
            val textColumn = ChartLayout().apply {
                add(TextBlock(plugItem.title).apply {
                    style(TextStyle.H4)
                    padding = Padding(5, 0, 11)
                })
                // The subtitle is a string resource id resolved here, while the title is used as
                // given.
                add(TextBlock(getString(plugItem.subtitle)).apply { padding = Padding(5, 0, 11) })
            }
            addAll(listOf(image, textColumn))
        }
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val guida = DescrizioneGuida(0)
        guida.textResIds = intArrayOf(R.string.guida_connettori_ev)
        guideContent.guide = guida
        return guideContent
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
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
        listView.setupListView()
        // Lets rows draw into the list's padding area while scrolling.
        listView.clipToPadding = false
        // A transparent selector, so touched rows show no highlight.
        listView.setSelector(android.R.color.transparent)
        listView.adapter = PlugsAdapter(
            listView.context,
            R.layout.riga_ev_plugs,
            getItems()
        )
        applyEdgeToEdgeInsets(listView)
    }

}
