/*
 * Lists the units of measure in a ListView and exports them as a PDF, one row per UnitaMisuraItem.
 * The adapter takes values() and the PDF loop iterates entries, so both follow the enum's
 * declaration order. Each PDF row is a three-column series. The first column holds the unit
 * symbol, the second holds the lowercase unit name above a small line of its quantities, and the
 * third holds an icon chosen by isSi.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import columns.ColumnWidths
import app.ui.adapters.UnitaMisuraAdapter
import electrical.UnitaMisuraItem
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdfelements.Alignment
import elements.ChartDrawable
import elements.ChartLayout
import elements.ChartSeries
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfelements.TextStyle
import spacing.Margin
import pdfstyle.Padding
import views.setupListView

class FragmentUnitaMisura : GeneralFragmentCalcolo() {
    override fun getCalculationSpecs(): GuideContent = GuideContent(
            descrizioneGuida = DescrizioneGuida(R.string.guida_unita_misura)
        )
    override fun isImperialMetricFragment(): Boolean = true

    /**
     * Assigned in onCreateView; onViewCreated then configures it.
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
            clipToPadding = false
            setSelector(android.R.color.transparent)
            // Each row is inflated from riga_listview_unitamisura and backed by the full enum
            // array.
            adapter = UnitaMisuraAdapter(
                context,
                R.layout.riga_listview_unitamisura,
                UnitaMisuraItem.values()
            )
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
        // SpaceBlock(30, 0) is added after the header and before the first unit row.
        builder.add(SpaceBlock(30, 0), 0)

        for (unita in UnitaMisuraItem.entries) {
            val title = TextBlock(text = unita.symbol).apply {
                setStyle(TextStyle.H3)
            }
            val chart = ChartLayout().apply {
                val unitTitleBlock = TextBlock(
                    text = getString(unita.nameRes).lowercase()
                )
                add(unitTitleBlock)

                val subtitle =
                    requireContext().let {
                        // Quantities are joined with ", ", each rendered through getSymbolOrName
                        // with the current context. A single quantity gives just its own text, and
                        // none gives an empty line.
                        unita.quantities.joinToString(", ") { unit ->
                            unit.getSymbolOrName(it)
                        }
                    }
                val values =
                    TextBlock(subtitle).apply {
                        setStyle(TextStyle.SMALL)
                    }
                add(values)
            }

            // The icon reflects unita.isSi and is tinted black below so it prints on white.
            val drawableId = if (unita.isSi) R.drawable.si_acceso else R.drawable.si_spento
            val image = ChartDrawable(
                ContextCompat.getDrawable(requireContext(), drawableId),
                null,
                null
            ).apply {
                scale = .2
                tint = Color.BLACK
            }

            // The widths 20, 75 and 5 belong to the symbol, text and icon columns, so the three
            // adds below must keep that order.
            val rowElement = ChartSeries(
                scaleLayoutSizes = ColumnWidths(20, 75, 5)
            ).apply {
                padding = Padding(8, 8, 8, 8)
                alignment = Alignment.CENTER
                margin = Margin(0, 15)
                add(title)
                add(chart)
                add(image)
            }

            // Each unit becomes its own row and is added with 0 as the second argument, the same
            // as on the other PDF pages.
            builder.add(rowElement, 0)
        }
        builder.addPageNumbers()

        return builder.build()
    }
}
