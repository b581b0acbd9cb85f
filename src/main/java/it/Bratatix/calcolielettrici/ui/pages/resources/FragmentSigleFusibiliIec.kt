/*
 * Lists IEC fuse categories with their descriptions, on screen and as a PDF. The view is a
 * ListView created in code. Its FuseAdapter receives every FuseStandard entry, the isMainActivity
 * flag and the row layout. The guide description combines two string resources. createPdfDocument
 * turns each entry, in declaration order, into one two-column table row, with no header row.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import adapters.FuseAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import columns.ColumnWidths
import W0.FuseStandard
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import pdfelements.TextBlock
import pdfelements.TextStyle
import pdfstyle.Padding
import views.setupListView

class FragmentSigleFusibiliIec : GeneralFragmentCalcolo() {

    lateinit var listView: ListView

    override fun isImperialMetricFragment() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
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
        listView.apply {
            listView.setupListView()
            clipToPadding = false
            setSelector(android.R.color.transparent)
            adapter = FuseAdapter(
                context,
                FuseStandard.entries,
                isMainActivity(),
                R.layout.riga_listview_sigle_fusibili_iec
            )
        }
        applyEdgeToEdgeInsets(listView)
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(
            R.string.guida_categorie_fusibili, R.string.guida_normativa_fusibili_iec
        )
    }

    override fun createPdfDocument(): PdfDocument {
        return PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)
            addBlock(
                PdfTable(
                    ColumnWidths(intArrayOf(10, 90))
                ).apply {
                    FuseStandard.entries.forEach {
                        // The short name goes in the narrow 10-unit column, centered and in the H3
                        // style so it stands out beside its text.
                        val nameBlock = TextBlock(it.nome).apply {
                            alignment = Layout.Alignment.ALIGN_CENTER
                            textStyle = TextStyle.H3
                            // Both cells get the same padding of 6 on every side, so the two cells
                            // of a row line up.
                            padding = Padding(6, 6, 6, 6)
                        }
                        // tensione is used as a string resource ID and resolved here; the text
                        // fills the 90-unit column.
                        val descriptionBlock = TextBlock(getString(it.tensione)).apply {
                            padding = Padding(6, 6, 6, 6)
                        }
                        // One row is added per entry, so the table has exactly as many rows as
                        // FuseStandard has entries.
                        addRow(nameBlock, descriptionBlock)
                    }
                },
                space = 30,
            )
            addFooter()
        }.build()
    }

}
