/*
 * Presents each CurvaInterventoItem on screen through CurveInterventoAdapter and in a PDF. Each
 * curve takes one two-column row: its icon on the left and its title, subtitle and description on
 * the right. Both views take CurvaInterventoItem.entries, so their order matches. The ListView
 * from onCreateView is configured in onViewCreated, so these two calls must come in that order.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import app.ui.adapters.CurveInterventoAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import columns.ColumnWidths
import electrical.CurvaInterventoItem
import elements.ChartDrawable
import elements.ChartLayout
import elements.ChartSeries
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfelements.TextStyle
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import spacing.Margin
import pdfstyle.Padding
import pdfstyles.PdfSpacing
import views.setupListView

class FragmentCurveIntervento : GeneralFragmentCalcolo() {

    private lateinit var listView: ListView

    /**
     * Title, a 40-unit spacer, one row per curve, then the footer.
     */
    override fun createPdfDocument(): PdfDocument {
        val requireContext = requireContext()
        val pdfBuilder = PdfDocumentBuilder(requireContext)
        pdfBuilder.addTitle(element.title)
        pdfBuilder.addRow(SpaceBlock(40, 0), 0)

        for (entry in CurvaInterventoItem.entries) {
            // Two equal columns: the curve image and the text stack.
            val row = ChartSeries(
                ColumnWidths(
                    intArrayOf(50, 50)
                )
            ).apply {
                padding = Padding(15, 15, 3)
                margin = Margin(0, 15)
            }

            // The curve image is drawn at 0.15 of its size and is not tinted.
            row += ChartDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    entry.iconRes
                ),
                null,
                null
            ).apply {
                scale = 0.15
            }

            // The right column holds, in order: a spacer, the title (centred, H3), the subtitle,
            // and the description. The subtitle is used as a plain string; the title and
            // description come from string resources.
            row += ChartLayout().apply {
                +SpaceBlock(15, 0)

                +TextBlock(
                    getString(entry.titleRes)
                ).apply {
                    textAlignment = Layout.Alignment.ALIGN_CENTER
                    spacing = PdfSpacing(PdfSpacing.defaultSpacing)
                    textStyle = TextStyle.H3
                    padding = Padding(6, 6, 6, 6)
                }

                +TextBlock(
                    entry.subtitle
                ).apply {
                    padding = Padding(6, 6, 15, 6)
                }

                +TextBlock(
                    getString(entry.descriptionRes)
                ).apply {
                    padding = Padding(6, 6, 15, 6)
                }
            }

            pdfBuilder.addRow(row, 0)
        }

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

        // The adapter takes an array, so entries is converted; element order stays the same.
        listView.adapter = CurveInterventoAdapter(
            listView.context,
            R.layout.riga_curve_intervento,
            CurvaInterventoItem.entries.toTypedArray()
        )

        applyEdgeToEdgeInsets(listView)
    }

    /**
     * The guide has only a description text and no parameters.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_curve_intervento)
        }
        return guideContent
    }
}
