/*
 * Lists device acronyms on screen and exports the same list as a PDF. onCreateView builds a bare
 * ListView and keeps it in a field, and onViewCreated, which Android calls afterwards, styles that
 * list and attaches an adapter over Acronym.items with a row layout. createPdfDocument walks
 * Acronym.items again in the same order, so the screen and the export show the same entries. In
 * the export, each entry becomes a two-column series: the extended name goes in the first column,
 * and a layout holding the acronym and its localized description goes in the second. The guide
 * gives only a description, with no parameters.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import app.ui.adapters.AcronymAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import pdfelements.Alignment
import elements.ChartLayout
import elements.ChartSeries
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfelements.TextStyle
import columns.ColumnWidths
import electrical.Acronym
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import views.setupListView
import pdf.PdfDocumentBuilder
import spacing.Margin
import pdfstyle.Padding

class FragmentAcronimiDispositivi : GeneralFragmentCalcolo() {
    override fun isImperialMetricFragment() = true

    /**
     * Assigned in onCreateView, so it is only read from onViewCreated onward; reading it earlier
     * throws.
     */
    private lateinit var listView: ListView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        listView = ListView(context)
        return listView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on the first display.
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView.apply {
            setupListView()
            // Lets rows draw into the list's padding instead of being cut off at its edge.
            clipToPadding = false
            // The transparent selector means a tapped row shows no highlight.
            setSelector(android.R.color.transparent)

            val context = listView.context
            val items = Acronym.items
            adapter = AcronymAdapter(
                context,
                R.layout.riga_listview_acronimi_dispositivi,
                items
            )

            applyEdgeToEdgeInsets(this)
        }
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(R.string.guida_acronimi_dispositivi)
    }

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.setMetadata(builder, element.title)
        // Leading space before the first acronym entry.
        builder.addBlock(SpaceBlock(30, 0), 0)

        for (voce in Acronym.items) {
            val layout = ChartLayout().apply {
                val acronimoBlock = TextBlock(voce.acronym).apply {
                    setStyle(TextStyle.H4)
                }
                add(acronimoBlock)

                val descrizioneBlock = TextBlock(
                    getString(voce.descriptionResId)
                ).apply {
                    padding = Padding(6, 0, 11)
                }
                add(descrizioneBlock)
            }

            // The extended name, added first, takes the 15 column, and the
            // acronym-plus-description layout takes the 85 column.
            ChartSeries(ColumnWidths(15, 85)).apply {
                padding = Padding(15, 15, 3)
                margin = Margin(0, 15)
                alignment = Alignment.CENTER
                add(TextBlock(voce.extendedName).apply {
                    setStyle(TextStyle.H3)
                    padding = Padding(4, 4, 4, 4)
                })
                add(layout)
            }.also {
                builder.addBlock(it, 0)
            }
        }

        // Called once, after every block is added and before build().
        PdfDocumentBuilder.prepare(builder)
        return builder.build()
    }
}
