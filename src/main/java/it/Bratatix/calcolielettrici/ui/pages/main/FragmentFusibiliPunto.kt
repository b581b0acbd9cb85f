/*
 * Shows the current rating of a fuse marked with a coloured dot. onCreate fixes the fuse family,
 * and onCreateView binds the views by hand. Each spinner choice then sets
 * resistorConfig.multiplierIndex, swaps the dot picture and writes the rating into the result
 * text. ResultAnimator is built on that result text once the view exists and is restarted after
 * every new value. The PDF export reads the label, spinner, dot layout and result as they
 * currently stand, so it only works between onCreateView and onDestroyView, while binding is set.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.core.ConfiguredWidget
import app.binding.FragmentFusibiliPuntoBinding
import electrical.ColorCodeFamily
import electrical.ResistorCodes
import guide.GuideContent
import utils.ListUtils2
import helpers.PdfTableUtils
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import columns.ColumnWidths
import pdf.PdfTable
import app.pdf.PdfViewElement
import pdfutils.PdfUtils
import utils.FragmentUtils
import views.ViewUtils
import animation.ResultAnimator

class FragmentFusibiliPunto : GeneralFragmentRetma() {

    /**
     * Created in onViewCreated; reading it before then throws because it is lateinit.
     */
    lateinit var presenter: ResultAnimator
    /**
     * Set only when every required child view is found in onCreateView, and cleared in
     * onDestroyView; the !! accesses below assume a live view.
     */
    var binding: FragmentFusibiliPuntoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation; when the fragment is restored from saved state, the family
        // already held by resistorConfig is left as it is.
        if (savedInstanceState == null) {
            resistorConfig.family = ColorCodeFamily.FUSIBILE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_fusibili_punto, container, false)
        // missingId always holds the ID being looked up, so when a lookup returns null the
        // remaining lookups are skipped and the exception below names that first missing view.
        var missingId = R.id.layout_fusibile_punto
        val layoutFusibilePunto = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_fusibile_punto)
        if (layoutFusibilePunto != null) {
            missingId = R.id.punto_fusibile_imageview
            val puntoImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.punto_fusibile_imageview)
            if (puntoImageView != null) {
                missingId = R.id.punto_spinner
                val puntoSpinner = ViewBindings.findChildViewById<ColoredSpinner>(view, R.id.punto_spinner)
                if (puntoSpinner != null) {
                    missingId = R.id.punto_textview
                    val puntoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.punto_textview)
                    if (puntoTextview != null) {
                        missingId = R.id.risultato_punto_textview
                        val risultatoPuntoTextview =
                            ViewBindings.findChildViewById<TextView>(view, R.id.risultato_punto_textview)
                        if (risultatoPuntoTextview != null) {
                            // The cast assumes the layout root is a ScrollView; any other root
                            // type throws ClassCastException here.
                            val root = view as ScrollView
                            binding = FragmentFusibiliPuntoBinding(
                                root, layoutFusibilePunto, puntoImageView, puntoSpinner, puntoTextview,
                                risultatoPuntoTextview
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after onCreateView has set binding, which is why the presenter is lateinit
        // rather than built at construction.
        presenter = ResultAnimator(binding!!.risultatoPuntoTextview)
        presenter.start()

        setViewLeftToRight(R.id.layout_fusibile_punto)

        // A selection draws the dot of that colour and shows its rating (table value in mA).
        ViewUtils.setSpinnerCallback(binding!!.puntoSpinner) { selectedIndex ->
            FragmentUtils.hideKeyboard(this)
            // Positions 0 to 8 index the colour table. Any other position falls back to multiplier
            // 0 and NONE, which matches no branch below and so sets image resource 0.
            val selectedEntry = if (selectedIndex in 0..8) {
                resistorConfig.multiplierIndex = selectedIndex
                ResistorCodes.TEMPERATURE_COEFFICIENT_COLORS[selectedIndex]
            } else {
                resistorConfig.multiplierIndex = 0
                ResistorCodes.NONE
            }
            binding!!.puntoImageView.setImageResource(
                when (selectedEntry) {
                    ResistorCodes.PINK -> R.drawable.fus_punto_rosa
                    ResistorCodes.BLACK -> R.drawable.fus_punto_nero
                    ResistorCodes.GREY -> R.drawable.fus_punto_grigio
                    ResistorCodes.RED -> R.drawable.fus_punto_rosso
                    ResistorCodes.BROWN -> R.drawable.fus_punto_marrone
                    ResistorCodes.YELLOW -> R.drawable.fus_punto_giallo
                    ResistorCodes.GREEN -> R.drawable.fus_punto_verde
                    ResistorCodes.BLUE -> R.drawable.fus_punto_blu
                    ResistorCodes.SKY_BLUE -> R.drawable.fus_punto_azzurro
                    else -> 0
                }
            )
            // The rating is RATINGS_LIST at multiplierIndex divided by 1000, so a table value of
            // 250 becomes 0.25; after a fallback this still shows entry 0.
            val corrente = ResistorCodes.RATINGS_LIST[resistorConfig.multiplierIndex] / 1000.0
            binding!!.risultatoPuntoTextview.text = ConfiguredWidget(requireContext(), 1).format(3, corrente)
            presenter.start()
        }
        // Colours come from the same array the callback indexes, so spinner position i shows the
        // colour at index i.
        binding!!.puntoSpinner.setColors(ResistorCodes.TEMPERATURE_COEFFICIENT_COLORS)
        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun isImperialMetricFragment(): Boolean = true

    /**
     * The guide holds one description text and a single parameter, the dot colour.
     */
    public override fun getCalculationSpecs(): GuideContent {
        val guide = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.resIds = intArrayOf(R.string.guida_fusibile_a_cartuccia)
        guide.description = descrizione
        guide.parameters = ListUtils2.asList(
            arrayOf(ParametroGuida(R.string.colore_punto, R.string.guida_colore_fusibile))
        )
        return guide
    }

    /**
     * Builds the PDF from the current view state: header and title, a two-column row with the
     * label and the spinner, an image of the dot layout, then the result text. It needs a live
     * binding.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val builder = PdfDocumentBuilder(context)
        PdfDocumentBuilder.addDefaultHeader(builder, element.title)
        builder.addTitle(getString(R.string.fusibile_punto), 15)
        val table = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        PdfTableUtils.addRow(table, binding!!.puntoTextview, binding!!.puntoSpinner)
        builder.addElement(table, 30)
        builder.addElement(PdfViewElement(binding!!.layoutFusibilePunto, 110, 30), 40)
        return PdfUtils.buildWithResult(
            builder, binding!!.risultatoPuntoTextview, builder
        )
    }
}
