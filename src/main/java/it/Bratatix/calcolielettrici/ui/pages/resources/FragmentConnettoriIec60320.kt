/*
 * Presents each Iec60320Item on screen through Iec60320Adapter and in a PDF. Each item takes one
 * two-column row. The left column holds the label, the main icon, and then either a second icon or
 * a "fuori_standard" text. The right column holds the text returned by item.describe. Both views
 * use Iec60320Item.values(), so their order matches. The ListView from onCreateView is configured
 * in onViewCreated, so these two calls must come in that order.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import app.ui.adapters.Iec60320Adapter
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import columns.ColumnWidths
import electrical.Iec60320Item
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
import utils.FragmentUtils
import views.setupListView

class FragmentConnettoriIec60320 : GeneralFragmentCalcolo() {

    private lateinit var listView: ListView

    /**
     * Header, a spacer, one row per connector, then the footer.
     */
    override fun createPdfDocument(): PdfDocument {
        val requireContext = requireContext()
        val pdfBuilder = PdfDocumentBuilder(requireContext)
        pdfBuilder.setHeader(FragmentUtils.getString(element.title, this))
        pdfBuilder.addRow(SpaceBlock(30, 0), 0)

        // values() returns the enum constants in declaration order, which matches the adapter's
        // order.
        for (item in Iec60320Item.values()) {
            // Two equal columns: the picture stack on the left and the description on the right.
            val row = ChartSeries(
                ColumnWidths(
                    intArrayOf(50, 50)
                )
            ).apply {
                padding = Padding(15, 15, 3)
                margin = Margin(0, 15)
            }

            // The left column stacks, in this order: the label (centred, H4), the main icon
            // (tinted black, scale 0.18), then the secondary part.
            val content = ChartLayout().apply {
                +TextBlock(item.label()).apply {
                    textAlignment = Layout.Alignment.ALIGN_CENTER
                    textStyle = TextStyle.H4
                }

                +ChartDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        item.iconRes
                    ),
                    null,
                    null
                ).apply {
                    scale = 0.18
                    tint = Color.BLACK
                    padding = Padding(15, 15, 3)
                }

                // Without a secondary icon the connector is marked as non-standard
                if (item.secondaryIconRes != 0) {
                    +ChartDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            item.secondaryIconRes
                        ),
                        null,
                        null
                    ).apply {
                        // The secondary icon is drawn a little smaller than the main icon (0.15
                        // against 0.18) and is not tinted.
                        scale = 0.15
                    }
                } else {
                    +TextBlock(getString(R.string.fuori_standard)).apply {
                        alignment = Layout.Alignment.ALIGN_CENTER
                    }
                }
            }

            // The description is built by the item from the context, not read from a single string
            // resource.
            val description = TextBlock(
                item.describe(requireContext())
            ).apply {
                padding = Padding(0, 0, 14)
            }

            // The order of this list decides the columns: content goes left and description goes
            // right.
            row.addAll(listOf(content, description))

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
        listView.setSelector(android.R.color.transparent)
        listView.clipToPadding = false

        // The adapter takes the same values() array as the PDF loop.
        listView.adapter = Iec60320Adapter(
            listView.context,
            R.layout.riga_iec60320,
            Iec60320Item.values()
        )
        applyEdgeToEdgeInsets(listView)
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_connettori_iec_60320)
        }
        return guideContent
    }
}
