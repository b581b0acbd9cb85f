/*
 * Lists every plug type from PlugEntry on screen and exports the same entries to a PDF.
 * onCreateView builds the ListView in code. onViewCreated then sets it up and gives it a
 * PreseCFormAdapter over PlugEntry.values(), so it relies on listView already being assigned.
 * createPdfDocument reads the enum values again on its own, so the screen and the PDF agree only
 * through PlugEntry's declaration order.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.ui.adapters.PreseCFormAdapter
import columns.ColumnWidths
import electrical.PlugEntry
import utils.FragmentUtils
import guide.GuideContent
import androidx.core.content.ContextCompat
import elements.ChartDrawable
import elements.ChartSeries
import pdfelements.TextBlock
import views.setupListView
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R

class FragmentPreseCForm : GeneralFragmentCalcolo() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listView: ListView

    override fun isImperialMetricFragment() = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        listView = ListView(context)
        return listView
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView.setupListView()
        listView.setClipToPadding(false)
        listView.setSelector(android.R.color.transparent)

        val context = listView.context
        val prese = PlugEntry.values()
        // The adapter receives the enum array in declaration order, so reordering PlugEntry
        // reorders the list.
        listView.adapter = PreseCFormAdapter(context, R.layout.riga_prese_cform, prese)

        applyEdgeToEdgeInsets(listView)
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(0).apply {
            textResIds = intArrayOf(R.string.guida_prese_c_form)
        }
    }

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            addTitle(FragmentUtils.stringFor(element.title, this@FragmentPreseCForm))
            val prese = PlugEntry.values()
            // The rows are added with a gap of 30 and two equal columns. The count passed is the
            // number of plugs, and the lambda builds the cell for index i.
            addRows(30, PdfRowsBuilder(
                ColumnWidths(intArrayOf(50, 50)),
                prese.size,
            ) { i ->
                // A plug's colour beside its voltage, frequency, poles and earth position.
                val presa = prese[i]
                // Inside the builder and series apply blocks, `this` is not the fragment, so the
                // fragment is captured to make the getString calls explicit.
                val fragment = this@FragmentPreseCForm
                ChartSeries(ColumnWidths(30, 70)).apply {
                    // The plug drawable is scaled by 0.1 and placed in the 30 percent column, with
                    // the text in the other 70 percent.
                    add(ChartDrawable(ContextCompat.getDrawable(requireContext(), presa.imageRes), null, null).apply { scale = 0.1 })
                    add(TextBlock(listOf(
                        "${fragment.getString(R.string.tensione)} ${presa.voltage}",
                        "${fragment.getString(R.string.frequenza)} ${presa.frequency}",
                        "${fragment.getString(R.string.numero_poli)} ${presa.poles}",
                        "${fragment.getString(R.string.posizione_terra)} ${presa.groundPosition}"
                    ).joinToString("\n")))
                }
            }.build())
            // The single closePage call ends the page before getDocument returns the document.
            closePage()
        }

        return builder.getDocument()
    }

}
