/*
 * Lists every LED kind with its colour and forward voltage, and exports the same data as a PDF
 * table. The screen is a bare ListView created in code and filled by LedAdapter in onViewCreated.
 * The PDF is built directly from the enum entries, not from the list.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import columns.ColumnWidths
import androidx.appcompat.app.AppCompatActivity
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import electrical.Led
import app.pdf.Block
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfstyles.PdfSpacing
import pdfstyle.Padding
import pdf.ChartLayoutBuilder
import pdf.PdfDocumentBuilder
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.lannono.calcolielettrici.huawei.R
import helpers.LedAdapter
import utils.FragmentUtils

class FragmentTensioniLed : GeneralFragment() {

    companion object

    private lateinit var listView: ListView
    /**
     * All Led entries in declaration order, which is also the row order on screen.
     */
    private val leds = Led.entries.toTypedArray()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        listView = ListView(requireContext())
        return listView
    }

    /**
     * Always true, since this page has no inputs to validate.
     */
    override fun isImperialMetricFragment(): Boolean {
        return true
    }

    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())
        pdfBuilder.aggiungiTitolo(FragmentUtils.getString(R.string.tensione_led, this))

        // Four columns with widths 8/8/42/42: a colour swatch, a spacer, the name and the voltage
        // with its unit.
        val chartBuilder = ChartLayoutBuilder(ColumnWidths(8, 8, 42, 42), false)

        Led.entries.forEach {
            chartBuilder.aggiungiRiga(
                *arrayOf<Block>(
                    SpaceBlock(10, -1).apply {
                        // Color.parseColor throws IllegalArgumentException if an entry's colore
                        // string is not a recognised colour.
                        spacing = PdfSpacing(Color.parseColor(it.colore))
                    },
                    SpaceBlock(10, -1),
                    TextBlock(it.nome).apply {
                        padding = Padding(20, 6, 6, 6)
                    },
                    TextBlock(
                        String.format(
                            "%s %s",
                            it.tensione,
                            requireContext().getString(R.string.unit_volt)
                        )
                    )
                )
            )
        }

        pdfBuilder.aggiungiBlocco(chartBuilder.creaTabella(), 30)

        pdfBuilder.completaPagina()
        return pdfBuilder.creaDocumento()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.title = FragmentUtils.getString(R.string.tensione_led, this)

        FragmentUtils.setupFragment(this)

        // Lets rows scroll under the padding that applyEdgeToEdgeInsets adds, instead of being
        // clipped at it.
        listView.clipToPadding = false

        listView.adapter = LedAdapter(requireContext(), R.layout.riga_colori_led, leds)

        applyEdgeToEdgeInsets(listView)
    }
}
