/*
 * Provides the shared screen and PDF for pages that list electrical symbols, so subclasses supply
 * only the symbols and a subtitle. The lifecycle methods and createPdfDocument are final. Every
 * subclass therefore gets the same ListView, built in code and filled through SymbolAdapter from
 * getSymbols. The PDF places the title, the subtitle from getTitle and a spacer, then one row per
 * symbol pairing its drawable with its description.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import adapters.SymbolAdapter
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import columns.ColumnWidths
import electrical.ElectricalSymbol
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdfelements.Alignment
import elements.ChartDrawable
import elements.ChartSeries
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import spacing.Margin
import pdfstyle.Padding
import pdfutils.addSubtitle
import views.setupListView

abstract class FragmentSimboliBase : GeneralFragmentCalcolo() {

    lateinit var listView: ListView

    final override fun isImperialMetricFragment() = true

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        listView = ListView(context)
        return listView
    }

    final override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView.apply {
            listView.setupListView()
            clipToPadding = false
            setSelector(android.R.color.transparent)
            adapter = SymbolAdapter(context, R.layout.riga_listview_simboli, getSymbols())
        }
        applyEdgeToEdgeInsets(listView)
    }

    /**
     * Called once for the list and again for each PDF, so each of them follows whatever it returns
     * at the time of that call.
     */
    abstract fun getSymbols(): Array<ElectricalSymbol>

    abstract fun getTitle(): String

    final override fun createPdfDocument(): PdfDocument {
        return PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)
            addSubtitle(this, getTitle(), 10)
            // The spacer adds 40 before the rows, and each row is added with space 0, so any gap
            // between rows comes from the margin set on each row.
            addBlock(SpaceBlock(40, 0), space = 0)
            getSymbols().forEach {
                addBlock(
                    ChartSeries(
                        ColumnWidths(intArrayOf(20, 80))
                    ).apply {
                        padding = Padding(8, 8, 8, 8)
                        alignment = Alignment.CENTER
                        margin = Margin(0, 15)
                        add(ChartDrawable(ContextCompat.getDrawable(requireContext(), it.drawableRes), null, null).apply {
                            // Tinting every icon black draws them all in one colour, whatever
                            // colours their drawables have.
                            heightFraction = 0.18
                            tint = Color.BLACK
                        })
                        add(TextBlock(getString(it.descriptionRes)))
                    },
                    space = 0,
                )
            }
            addFooter()
        }.build()
    }

}
