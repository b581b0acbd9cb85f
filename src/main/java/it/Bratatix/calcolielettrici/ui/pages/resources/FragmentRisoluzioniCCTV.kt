/*
 * Shows a reference table of video formats with their PAL and NTSC values, both as an on-screen
 * list and as a PDF. The fragment's whole view is a ListView created in code. Once the view
 * exists, its adapter is filled with a header row followed by one row per VideoStandard entry.
 * createPdfDocument walks the same entries in the same order into a three-column table, so the
 * screen and the printout list identical rows. getCalculationSpecs supplies a guide description
 * plus one parameter entry for each of the three columns.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import app.ui.adapters.ResolutionAdapter
import app.ui.adapters.ResolutionRow
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import columns.ColumnWidths
import electrical.VideoStandard
import guide.GuideContent
import views.ViewUtils
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.CellAlignment
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder

class FragmentRisoluzioniCCTV : GeneralFragmentCalcolo() {

    /**
     * Assigned in onCreateView; reading it before then throws, so every use sits in onViewCreated
     * or later.
     */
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
        hideActionBarShadow()

        listView.apply {
            // Dividers and the selector are cleared so the rows appear as a continuous table with
            // no separators or tap highlight.
            divider = null
            dividerHeight = 0
            clipToPadding = false
            setSelector(android.R.color.transparent)
            adapter = ResolutionAdapter(
                context, getResolutionRows(), isMainActivity()
            )
        }
        ViewUtils.applyInsets(listView, 8, false)
    }

    /**
     * Marks only the first row, the header, with true; for an enum with N entries the list holds N
     * + 1 rows.
     */
    private fun getResolutionRows(): List<ResolutionRow> {
        return buildList {
            add(ResolutionRow(getString(R.string.nome), "PAL", "NTSC", true))
            addAll(VideoStandard.entries.map {
                ResolutionRow(it.nome, it.pal, it.ntsc, false)
            })
        }
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(R.string.guida_risoluzione)
        parametri = listOf(
            ParametroGuida(
                R.string.nome,
                R.string.guida_nome_formato_standard
            ),
            ParametroGuida(
                "PAL",
                R.string.guida_pal
            ),
            ParametroGuida(
                "NTSC",
                R.string.guida_ntsc
            ),
        )
    }

    override fun createPdfDocument(): PdfDocument {
        return PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)
            addBlock(
                ChartLayoutBuilder(
                    ColumnWidths(intArrayOf(33, 34, 33)), true
                ).apply {
                    headerCellAlignment = CellAlignment.ALL_CENTER
                    // The header uses the same three labels as the header row of the on-screen
                    // list.
                    row(getString(R.string.nome), "PAL", "NTSC")
                    VideoStandard.entries.forEach {
                        row(
                            it.nome,
                            it.pal,
                            it.ntsc,
                        )
                    }
                }.build(),
                space = 40,
            )
            addFooter()
        }.build()
    }

}
