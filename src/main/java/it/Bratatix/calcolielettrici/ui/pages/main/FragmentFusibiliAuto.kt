/*
 * Shows the current rating of a fuse chosen by size and colour. The sizes come from
 * FuseType.fuseTypes and fill the size spinner. Choosing a size loads that size's rating colours
 * into the colour spinner, shows its drawing and its dimensions in millimetres and inches, and
 * recalculates at once. calcola reads both spinner positions, picks the rating at the colour
 * position within the chosen size and writes its current. The bound views live from onCreateView
 * to onDestroyView and also feed the PDF export.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FragmentFusibiliAutoBinding
import app.core.ConfiguredWidget
import columns.ColumnWidths
import electrical.FuseType
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import pdfelements.TextBlock
import views.ViewUtils
import formatting.NumberFormatter

class FragmentFusibiliAuto : GeneralFragmentCalcolo() {

    companion object

    /**
     * Positions in the size spinner index this list, because the spinner's items are built from it
     * in the same order.
     */
    private val modelliFusibile = FuseType.fuseTypes

    private var binding: FragmentFusibiliAutoBinding? = null
    private lateinit var animationRisultati: ResultAnimator

    /**
     * Assigned in onViewCreated, before any calculation can run.
     */
    private lateinit var currentFormatter: ConfiguredWidget

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_fusibili_auto, container, false)

        // Each lookup records its id so that a missing view can be reported by name
        var id = R.id.calcola_button
        // Same lookup pattern: a null leaves the block, and id then names the missing view for the
        // exception below.
        run {
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.colore_spinner
            val coloreSpinner = ViewBindings.findChildViewById<ColoredSpinner>(view, id) ?: return@run
            id = R.id.colore_textview
            val coloreTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.dimensioni_textview
            val dimensioniTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.fusibile_imageview
            val fusibileImageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.grandezza_spinner
            val grandezzaSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.grandezza_textview
            val grandezzaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_textview
            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run

            // The root must be a ScrollView; it fills both the root slot and the scrollview slot
            // of the binding.
            val scrollView = view as ScrollView
            binding = FragmentFusibiliAutoBinding(
                scrollView, calcolaButton, coloreSpinner, coloreTextview, dimensioniTextview,
                fusibileImageview, grandezzaSpinner, grandezzaTextview, risultatoTextview, scrollView
            )
            return scrollView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentFormatter = ConfiguredWidget(requireContext(), 1)
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati.prepare()

        // Each item reads as the size's name followed by its standards in parentheses.
        ViewUtils.setItems(
            binding!!.grandezzaSpinner,
            modelliFusibile.map { getString(it.nameResId) + "  (" + it.standards + ")" }
        )
        // Changing the size shows its colours, drawing and dimensions, then recalculates straight
        // away, with no press of the button.
        ViewUtils.setOnItemSelected(binding!!.grandezzaSpinner) { showSize(it); doCalculate() }
        // Starts on the fifth entry of modelliFusibile.
        binding!!.grandezzaSpinner.setSelection(4)

        binding!!.calcolaButton.setOnClickListener { calcola() }
        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Always returns true, even when calcola returns early without a result.
     */
    override fun doCalculate(): Boolean {
        calcola()
        return true
    }

    fun calcola() {
        prepareCalculation()

        val b = binding!!

        // -1 means nothing is selected, for instance while the colour spinner has not been filled
        // yet; the previous result text is then left as it is.
        if (b.grandezzaSpinner.selectedItemPosition == -1 || b.coloreSpinner.selectedItemPosition == -1) return

        val modello = modelliFusibile[b.grandezzaSpinner.selectedItemPosition]
        val quotazioniFusibile = modello.ratings

        // The colour position indexes the ratings directly because showSize built the colour list
        // from them in order, so the third colour picks the third rating.
        val quotazione = quotazioniFusibile[b.coloreSpinner.selectedItemPosition]

        // Only the current is shown, formatted with the formatter created in onViewCreated.
        b.risultatoTextview.text = currentFormatter.format(3, quotazione.ampere)

        animationRisultati.animateResult(b.scrollview)
    }

    /**
     * The guide has the fuse description and one entry each for size and colour.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.resIds = intArrayOf(R.string.guida_fusibile_auto)
        guida.description = descrizione
        guida.parameters = listOf(
            ParametroGuida(R.string.grandezza, R.string.guida_blade_size),
            ParametroGuida(R.string.colore, R.string.guida_colore_fusibile),
        )
        return guida
    }

    /**
     * The colours of the size at [position] (in the order of its ratings, so a colour position
     * indexes the ratings), its drawing and its three dimensions.
     */
    private fun showSize(position: Int) {
        // Returns quietly if the view has already been destroyed.
        val b = binding ?: return
        val modello = modelliFusibile[position]
        // Replaces the whole colour list, so a colour position now refers to the new size's
        // ratings.
        b.coloreSpinner.setColors(modello.ratings.map { it.colore }.toTypedArray())
        b.fusibileImageview.setImageResource(modello.imageResId)
        // Three lines, labelled A, B and C, for length, width and height.
        b.dimensioniTextview.text = String.format(
            "%s\n%s\n%s",
            formatResult("A", modello.lengthMm),
            formatResult("B", modello.widthMm),
            formatResult("C", modello.heightMm)
        )
    }

    /**
     * Builds one labelled line with the measure in millimetres and in inches, dividing by 25.4
     * millimetres per inch, so 25.4 mm reads as 1 inch.
     */
    fun formatResult(name: String, millimetri: Double): String {
        val pollici = millimetri / 25.4

        return String.format(
            "%s%s  %s %s - %s %s",
            name,
            getString(R.string.punt_colon),
            NumberFormatter.format(3, 0, millimetri),
            getString(R.string.unit_millimeter),
            NumberFormatter.format(3, 0, pollici),
            getString(R.string.unit_inch)
        )
    }

    /**
     * Builds the page from the live views: header, title, a table of size and colour, the fuse
     * drawing, the centred dimensions and the result.
     */
    override fun createPdfDocument(): PdfDocument {
        val b = binding!!

        with(PdfDocumentBuilder(requireContext())) {
            addHeader(element.title)

            addTitle(getString(R.string.fusibile_auto), 15)

            val table = PdfTable(ColumnWidths(intArrayOf(50, 50)))
            table.addRow(b.grandezzaTextview, b.grandezzaSpinner)
            table.addRow(b.coloreTextview, b.coloreSpinner)
            addBlock(table, 30)

            addView(b.fusibileImageview, 30)

            val risultato = TextBlock(b.dimensioniTextview)
            risultato.setAlignment(Layout.Alignment.ALIGN_CENTER)
            addBlock(risultato, 30)

            // The result goes last, after which the builder produces the document.
            addResult(b.risultatoTextview)
            return build()
        }
    }

}
