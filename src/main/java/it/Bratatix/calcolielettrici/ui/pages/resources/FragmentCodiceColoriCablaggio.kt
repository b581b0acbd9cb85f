package it.Bratatix.calcolielettrici.ui.pages.resources

import f1.WireColorAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import columns.ColumnWidths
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
 * Wire colour code page, comparing the European, American and British conventions side by side.
 */
class FragmentCodiceColoriCablaggio : GeneralFragmentCalcolo() {

    private lateinit var listView: ListView

    override fun createPdfDocument(): PdfDocument {
        val requireContext = requireContext()
        val pdfBuilder = PdfDocumentBuilder(requireContext)
        pdfBuilder.setHeader(FragmentUtils.getString(element.title, this))

        // Three near-equal columns. 33 + 34 + 33 keeps the total at 100.
        val widths = intArrayOf(33, 34, 33)
        val layout = ColumnWidths(widths)
        val wireSets = WireColorTable.wireSets

        // The row lambda indexes wireSets directly, so the count passed here must stay
        // wireSets.size. A larger count would index past the end.
        val rows = PdfRowsBuilder(
            layout,
            wireSets.size,
            { rowBlock, index ->
                val current = wireSets[index]

                // This order fixes the column order (European, American, British). It must keep
                // exactly three cells to match the three widths.
                rowBlock.addAll(
                    listOf(
                        current.european,
                        current.american,
                        current.british
                    ).map { color ->
                        TextBlock(color).apply {
                            textAlignment = Layout.Alignment.ALIGN_CENTER
                        }
                    }
                )
            }
        ).build()

        // All built rows are added in a single call.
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
