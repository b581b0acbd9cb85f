/*
 * Shows the plug types in a full-screen ListView filled by PreseAdapter, and renders the same
 * types as a PDF on request. onCreateView only creates the ListView and onViewCreated configures
 * it, so listView must be assigned before onViewCreated touches it. createPdfDocument walks every
 * PresaType. For each type it stacks a centered title, a row with the icon and the specs, and the
 * list of countries that use that type into one padded layout, and appends that layout to a
 * PdfDocumentBuilder. Page numbers are added before the document is built.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import columns.ColumnWidths
import app.ui.adapters.PreseAdapter
import electrical.CountryPlugs
import electrical.PresaType
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import elements.ChartDrawable
import elements.ChartLayout
import elements.ChartSeries
import pdfelements.TextBlock
import pdfelements.TextStyle
import spacing.Margin
import pdfstyle.Padding
import views.setupListView

class FragmentSpineEPrese : GeneralFragmentCalcolo() {
    override fun getCalculationSpecs(): GuideContent = GuideContent(
            descrizioneGuida = DescrizioneGuida(R.string.guida_prese)
        )

    override fun isImperialMetricFragment(): Boolean = true

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listView: ListView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        listView = ListView(context)
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView.apply {
            setupListView()
            // With clipToPadding off, rows can draw into the list's padding while scrolling
            // instead of being cut off at its edge.
            clipToPadding = false
            setSelector(android.R.color.transparent)
            adapter = PreseAdapter(context, this@FragmentSpineEPrese)
        }
        applyEdgeToEdgeInsets(listView)
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.setHeader(element.title)

        // Read once outside the loop, since every plug type is matched against the same country
        // list.
        val plugs = CountryPlugs.values()
        for (presa in PresaType.values()) {
            val header = TextBlock(
                "${getString(R.string.tipo)} ${presa.name}"
            ).apply {
                alignment = Layout.Alignment.ALIGN_CENTER
                setStyle(TextStyle.H4)
            }

            val image = ChartDrawable(
                ContextCompat.getDrawable(requireContext(), presa.iconRes),
                null,
                null
            ).apply {
                scale = 0.16
            }
            val specs = TextBlock(
                buildString {
                    // Each spec goes on its own line in this order: amperes, volts, the pin count
                    // followed by "pins", and then the text from describe, which has no trailing
                    // newline.
                    append(
                        "${presa.amperes} ${requireContext().getString(R.string.unit_ampere)}"
                    ).appendLine()
                    append("${presa.volts} ${requireContext().getString(R.string.unit_volt)}")
                        .appendLine()
                    append("${presa.pins} pins").appendLine()
                    append(presa.describe(requireContext()))
                }
            )

            val scale = 15
            val listImageSpecs =
                ChartSeries(
                    scaleLayoutSizes = ColumnWidths(50, 50)
                ).apply {
                    padding = Padding(scale, 10, 3)
                    addAll(listOf(image, specs))
                }

            // Keeps the countries whose plugs include this type and joins their display names with
            // " - ", so two matches give "A - B". With no match the block holds an empty string.
            val presePossibili = plugs.filter { presa in it.plugs }
                .map { it.displayName() }
                .joinToString(" - ")

            val presePossibiliBlock = TextBlock(presePossibili).apply {
                setStyle(TextStyle.SMALL)
            }

            // Padding of 15 on each side and Margin(0, 15) both come from scale. The loop adds the
            // header, the image row and the country list in that order.
            ChartLayout().apply {
                padding = Padding(scale, scale, scale, scale)
                margin = Margin(0, scale)
                for (block in listOf(header, listImageSpecs, presePossibiliBlock)) {
                    add(block)
                }
            }.let {
                builder.add(it, 0)
            }
        }

        // Called once all plug blocks have been added, just before build.
        builder.addPageNumbers()
        return builder.build()
    }
}
