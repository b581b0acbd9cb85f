/*
 * Shows the fuse classes of FuseClassEntry twice: as an on-screen list through FuseClassAdapter,
 * and as a PDF table with one row per class. The columns are class name, rated voltage, rated
 * current and interrupting rating. Both views read FuseClassEntry.entries, so they list the same
 * classes in the same order. onCreateView must run before onViewCreated, because it creates the
 * ListView that onViewCreated configures. getCalculationSpecs adds a guide with a general
 * description and one text per fuse class.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import adapters.FuseClassAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.annotation.StringRes
import columns.ColumnWidths
import electrical.FuseClassEntry
import pdfelements.Alignment
import elements.ChartSeries
import pdfelements.TextBlock
import pdfelements.TextStyle
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import spacing.Margin
import pdfstyle.Padding
import pdfstyles.PdfSpacing
import utils.FragmentUtils
import views.setupListView

class FragmentClassiFusibiliNec : GeneralFragmentCalcolo() {

    /**
     * Assigned in onCreateView and first read in onViewCreated; the fragment lifecycle calls them
     * in that order, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listView: ListView

    /**
     * Builds the PDF top to bottom: title, one header row, one row per fuse class, then the
     * footer. requireContext() throws if the fragment is not attached.
     */
    override fun createPdfDocument(): PdfDocument {
        val requireContext = requireContext()
        val pdfBuilder = PdfDocumentBuilder(requireContext)
        pdfBuilder.addTitle(element.title)

        // Four percentages that add up to 100: a narrow first column for the class name and three
        // equal columns for the values. Every row shares this one layout, so the columns line up.
        val widths = intArrayOf(16, 28, 28, 28)
        val layout = ColumnWidths(widths)
        val rowBlock = ChartSeries(layout)
        rowBlock.spacing = PdfSpacing(PdfSpacing.defaultSpacing)
        rowBlock.margin = Margin(0, 15)
        rowBlock.alignment = Alignment.CENTER
        // The empty cell sits above the class-name column, so the three headings fall over the
        // value columns.
        rowBlock += TextBlock(null)
        rowBlock += createResourceCell(R.string.tensione_nominale)
        rowBlock += createResourceCell(R.string.corrente_nominale)
        rowBlock += createResourceCell(R.string.potere_interruzione)
        // The header row passes 30 as the second argument, while each data row below passes 0.
        pdfBuilder.addRow(rowBlock, 30)

        // Rows follow the declaration order of FuseClassEntry, which is the same order the list
        // adapter shows.
        for (fuseClass in FuseClassEntry.entries) {
            val row = ChartSeries(layout)
            row.margin = Margin(0, 15)
            row.alignment = Alignment.CENTER
            // The class name uses the heading style and padding, but no centred text alignment is
            // set on it, unlike the other cells.
            row += TextBlock(fuseClass.className).apply {
                padding = Padding(6, 6, 6, 6)
                textStyle = TextStyle.H4
            }
            row += createTextCell(fuseClass.voltage)
            row += createTextCell(fuseClass.current)
            row += createTextCell(fuseClass.interruptRating)
            pdfBuilder.addRow(row, 0)
        }

        pdfBuilder.addFooter()
        return pdfBuilder.build()
    }

    /**
     * Header cell: the string is resolved through FragmentUtils with this fragment, then shown
     * centred in the H4 style with padding 6 on every side.
     */
    private fun createResourceCell(@StringRes titleRes: Int): TextBlock {
        return TextBlock(FragmentUtils.getString(titleRes, this)).apply {
            textStyle = TextStyle.H4
            textAlignment = Layout.Alignment.ALIGN_CENTER
            padding = Padding(6, 6, 6, 6)
        }
    }

    /**
     * Body cell: the same centring and padding as the headers, but the default text style.
     */
    private fun createTextCell(text: String): TextBlock {
        return TextBlock(text).apply {
            textAlignment = Layout.Alignment.ALIGN_CENTER
            padding = Padding(6, 6, 6, 6)
        }
    }

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ListView(context).apply {
        listView = this
    }

    /**
     * Runs on every resume, not just the first, so showInterstitialAd is called each time the page
     * comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView.setupListView()
        // With clipToPadding false, rows are drawn inside the padding area while scrolling instead
        // of being cut off at the padding edge.
        listView.clipToPadding = false
        // A transparent selector means a touched row shows no highlight.
        listView.setSelector(android.R.color.transparent)
        listView.adapter = FuseClassAdapter(
            listView.context,
            FuseClassEntry.entries,
            isMainActivity(),
            R.layout.riga_listview_classi_fusibili_nec
        )
        applyEdgeToEdgeInsets(listView)
    }

    /**
     * Builds the help guide: one description and a parameter for each of eight classes.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_classi_fusibili_nec)
        }
        // The names are literal strings, so they stay the same in every language. "Class CC/CD"
        // covers two classes with one text.
        guideContent.parameters = listOf(
            ParametroGuida(0).apply {
                name = "Class L"
                resIds = intArrayOf(R.string.guida_fusibile_nec_classe_l)
            },
            ParametroGuida(0).apply {
                name = "Class R"
                resIds = intArrayOf(R.string.guida_fusibile_nec_classe_r)
            },
            ParametroGuida(0).apply {
                name = "Class J"
                resIds = intArrayOf(R.string.guida_fusibile_nec_classe_j)
            },
            ParametroGuida(0).apply {
                name = "Class CC/CD"
                resIds = intArrayOf(R.string.guida_fusibile_nec_classe_cc)
            },
            ParametroGuida(0).apply {
                name = "Class T"
                resIds = intArrayOf(R.string.guida_fusibile_nec_classe_t)
            },
            ParametroGuida(0).apply {
                name = "Class G"
                resIds = intArrayOf(R.string.guida_fusibile_nec_classe_g)
            },
            ParametroGuida(0).apply {
                name = "Class K"
                resIds = intArrayOf(R.string.guida_fusibile_nec_classe_k)
            },
            ParametroGuida(0).apply {
                name = "Class H"
                resIds = intArrayOf(R.string.guida_fusibile_nec_classe_h)
            }
        )
        return guideContent
    }
}
