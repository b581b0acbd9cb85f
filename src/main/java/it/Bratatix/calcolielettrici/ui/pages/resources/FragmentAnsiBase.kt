/*
 * Base for the ANSI code reference pages: a subclass supplies a header label, the AnsiCode array
 * and a count, and everything else is fixed with final overrides. The list screen passes the
 * items, isCalculationEnabled() and the count to AnsiCodeAdapter. The PDF export writes the header
 * label and a space, then one two-column row per item. Both the list and the export call
 * getItems(), so subclasses are expected to return the same entries each time.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import app.ui.adapters.AnsiCodeAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import elements.ChartSeries
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfelements.TextStyle
import columns.ColumnWidths
import electrical.AnsiCode
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import views.setupListView
import pdf.PdfDocumentBuilder
import spacing.Margin
import pdfstyle.Padding

abstract class FragmentAnsiBase : GeneralFragmentCalcolo() {
    final override fun isImperialMetricFragment() = true

    /**
     * Created in onCreateView and configured in onViewCreated; it is protected so subclasses can
     * reach the same list.
     */
    protected lateinit var listView: ListView

    abstract fun getHeaderLabel(): String

    abstract fun getItems(): Array<AnsiCode>

    /**
     * Handed only to the adapter; the PDF export ignores it and writes every item from getItems().
     */
    abstract fun getItemCount(): Int

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        listView = ListView(context)
        return listView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView.apply {
            setupListView()
            clipToPadding = false
            setSelector(android.R.color.transparent)

            adapter = AnsiCodeAdapter(
                listView.context,
                getItems(),
                isCalculationEnabled(),
                getItemCount()
            )
            applyEdgeToEdgeInsets(this)
        }
    }

    final override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(R.string.guida_numeri_ansi)
        // Both subclasses show this same guide, which covers device numbers and suffixes alike.
        parameters = listOf(
            ParametroGuida(R.string.ansi_num_dispositivi, R.string.guida_dispositivo_ansi),
            ParametroGuida(R.string.ansi_suffissi, R.string.guida_suffissi_ansi),
        )
    }

    final override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.setMetadata(builder, element.title)
        builder.addText(getHeaderLabel(), 10)
        // Space between the header label and the first code row.
        builder.addBlock(SpaceBlock(40, 0), 0)

        // Each code sits centered in the 10 column, with its localized description in the 90
        // column.
        getItems().forEach { item ->
            val widths = ColumnWidths(10, 90)
            ChartSeries(widths).apply {
                margin = Margin(0, 15)
                val codeText = TextBlock(item.code).apply {
                    setStyle(TextStyle.H4)
                    textAlignment = Layout.Alignment.ALIGN_CENTER
                    padding = Padding(6, 6, 6, 6)
                }
                add(codeText)

                val descriptionText = TextBlock(
                    getString(item.descriptionResId)
                ).apply {
                    padding = Padding(6, 6, 6, 6)
                }
                add(descriptionText)
            }.also {
                builder.addBlock(it, 0)
            }
        }

        PdfDocumentBuilder.prepare(builder)
        return builder.build()
    }
}
