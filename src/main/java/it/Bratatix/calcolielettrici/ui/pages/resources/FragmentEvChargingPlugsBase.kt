package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import columns.ColumnWidths
import app.enums.ViewUpdater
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
     * Created in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listView: ListView

    abstract fun getTitle(): String

    /**
     * Used for both the PDF cell count and the on-screen adapter, so it should return the same
     * items on each call.
     */
    abstract fun getItems(): List<*>

    override fun isImperialMetricFragment() = true

    override fun createPdfDocument(): PdfDocument {
        val pdfDocumentBuilder = PdfDocumentBuilder(requireContext())

        pdfDocumentBuilder.addHeading(FragmentUtils.resolveTitle(element.title, this))

        pdfDocumentBuilder.addText(getTitle(), 15)

        // Two equal columns with one cell per item.
        pdfDocumentBuilder.addGrid(
            30, PdfRowsBuilder(
                ColumnWidths(intArrayOf(50, 50)),
                getItems().size,
                ViewUpdater(this, 26)
            ).build()
        )

        pdfDocumentBuilder.finishPage()

        return pdfDocumentBuilder.build()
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
        // Lets rows scroll through the padding area instead of being clipped at it.
        listView.clipToPadding = false
        // A transparent selector gives tapped rows no highlight.
        listView.setSelector(android.R.color.transparent)
        listView.adapter = PlugsAdapter(
            listView.context,
            R.layout.riga_ev_plugs,
            getItems()
        )
        applyEdgeToEdgeInsets(listView)
    }

}
