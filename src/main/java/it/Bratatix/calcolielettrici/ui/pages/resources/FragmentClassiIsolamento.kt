/*
 * Presents each InsulationClass on screen through InsulationClassAdapter and in a PDF. In the PDF,
 * each class takes one row: a black-tinted icon in a narrow column and a name and description
 * beside it. Both views walk InsulationClass.entries, so their order matches. The ListView created
 * in onCreateView is configured in onViewCreated, so these two calls must come in that order.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import W0.InsulationClass
import d1.InsulationClassAdapter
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
import views.setupListView

class FragmentClassiIsolamento : GeneralFragmentCalcolo() {

    private lateinit var listView: ListView

    /**
     * Title, a spacer, one row per insulation class, then the footer.
     */
    override fun createPdfDocument(): PdfDocument {
        val requireContext = requireContext()
        val pdfBuilder = PdfDocumentBuilder(requireContext)
        pdfBuilder.addTitle(element.title)
        pdfBuilder.addRow(SpaceBlock(30, 0), 0)

        for (insulationClass in InsulationClass.entries) {
            // The icon drawable is scaled to 0.2 and tinted black, so it prints in black whatever
            // colour the resource has.
            val icon = ChartDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    insulationClass.iconRes
                ),
                null,
                null
            ).apply {
                scale = 0.2
                tint = Color.BLACK
            }

            // The right column stacks the class name, in the H4 style, above its description text.
            val text = ChartLayout().apply {
                +TextBlock(getString(insulationClass.nameRes)).apply {
                    textStyle = TextStyle.H4
                }

                +TextBlock(
                    getString(insulationClass.descriptionRes)
                ).apply {
                    padding = Padding(6, 0, 11)
                }
            }

            // 10/90 split: a narrow column for the icon and the rest for the text.
            val row = ChartSeries(
                ColumnWidths(
                    intArrayOf(10, 90)
                )
            ).apply {
                padding = Padding(15, 15, 3)
                margin = Margin(0, 15)
            }

            row += icon
            row += text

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
        // The adapter takes an array, so the entries list is turned into one; element order stays
        // the same.
        listView.adapter = InsulationClassAdapter(
            listView.context,
            R.layout.riga_classi_isolamento,
            InsulationClass.entries.toTypedArray()
        )
        applyEdgeToEdgeInsets(listView)
    }

    /**
     * The guide has only a description text and no parameters.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_classi_isolamento)
        }
        return guideContent
    }
}
