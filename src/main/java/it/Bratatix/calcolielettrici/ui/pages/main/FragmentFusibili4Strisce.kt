/*
 * Works out the rating of a four-band cartridge fuse from its colour bands and shows it together
 * with the fuse's speed. onCreateView builds the binding by hand. onViewCreated then pairs four
 * colour spinners with their band drawings and fills each one with the colours allowed by the
 * shared resistorConfig, whose family is set to fuse on a fresh start. calcola rebuilds the value
 * from the digits held in resistorConfig, scales it and writes it to the result text with an
 * animation; the button and doCalculate both lead there. createPdfDocument exports the inputs, the
 * band drawing and the result from the same bound views.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FragmentCodiceColoreInduttoriBinding
import colors.ColorEntry
import pdfutils.PdfUtils
import app.core.ConfiguredWidget
import columns.ColumnWidths
import electrical.ColorCodeFamily
import electrical.ResistorCodes
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import formatting.NumberFormatter
import pdf.PdfDocumentBuilder
import app.pdf.PdfViewElement
import pdf.PdfTable

class FragmentFusibili4Strisce : GeneralFragmentRetma() {
    private var binding: FragmentCodiceColoreInduttoriBinding? = null
    private lateinit var animationRisultati: ResultAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; when savedInstanceState is present, the family is not touched
        // here.
        if (savedInstanceState == null) {
            resistorConfig.family = ColorCodeFamily.FUSIBILE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_fusibili_4_strisce, container, false)

        // Each lookup records its id so that a missing view can be reported by name
        var id = R.id.calcola_button
        // A failed lookup leaves the run block with id still naming that view, and control falls
        // through to the exception below; when every lookup succeeds, the method returns from
        // inside the block.
        run {
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.fascia1_imageview
            val fascia1Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia1_spinner
            val fascia1Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, id) ?: return@run
            id = R.id.fascia1_textview
            val fascia1Textview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.fascia2_imageview
            val fascia2Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia2_spinner
            val fascia2Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, id) ?: return@run
            id = R.id.fascia2_textview
            val fascia2Textview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.fascia3_imageview
            val fascia3Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia3_spinner
            val fascia3Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, id) ?: return@run
            id = R.id.fascia3_textview
            val fascia3Textview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.fascia4_imageview
            val fascia4Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia4_spinner
            val fascia4Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, id) ?: return@run
            id = R.id.fascia4_textview
            val fascia4Textview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.layout_fusibile_fasce
            val layoutFusibileFasce = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.risultato_textview
            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run

            // The layout's root must be a ScrollView or this cast throws; it is passed twice, as
            // the binding's root and as the scrollview slot that the result animation uses.
            val scrollView = view as ScrollView
            binding = FragmentCodiceColoreInduttoriBinding(
                scrollView, calcolaButton, fascia1Imageview, fascia1Spinner,
                fascia1Textview, fascia2Imageview, fascia2Spinner, fascia2Textview, fascia3Imageview,
                fascia3Spinner, fascia3Textview, fascia4Imageview, fascia4Spinner, fascia4Textview,
                layoutFusibileFasce, risultatoTextview, scrollView
            )
            return scrollView
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Not null here, because onCreateView either set it or threw.
        val b = binding!!

        animationRisultati = ResultAnimator(b.risultatoTextview)
        animationRisultati.prepare()

        setViewLeftToRight(R.id.layout_fusibile_fasce)

        setupBandSpinner(b.fascia1Spinner, b.fascia1Imageview, 1, false)
        setupBandSpinner(b.fascia2Spinner, b.fascia2Imageview, 2, false)
        setupBandSpinner(b.fascia3Spinner, b.fascia3Imageview, 3, false)
        setupBandSpinner(b.fascia4Spinner, b.fascia4Imageview, 4, false)
        // The first band takes its digit colours from resistorConfig, the second uses the fixed
        // ResistorCodes.DIGIT_COLORS list, and the third and fourth take the multiplier and
        // tolerance colours.
        b.fascia1Spinner.setColors(resistorConfig.getDigitColors())
        resistorConfig.checkFamily()
        b.fascia2Spinner.setColors(ResistorCodes.DIGIT_COLORS)
        b.fascia3Spinner.setColors(resistorConfig.getMultiplierColors())
        b.fascia4Spinner.setColors(resistorConfig.getToleranceColors())

        // The button and doCalculate both end in calcola.
        b.calcolaButton.setOnClickListener { calcola() }
        applyEdgeToEdgeInsets(b.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that no views are held after they are destroyed; from here on, any binding!!
        // in this class would throw until a new view is created.
        binding = null
    }

    /**
     * Always reports success, since calcola shows its result by itself.
     */
    override fun doCalculate(): Boolean {
        calcola()
        return true
    }

    /**
     * Maps each of the ten band colours to its fuse-band drawing; null or any other entry gives 0.
     */
    override fun getNarrowBandResId(color: ColorEntry?): Int {
        return when (color) {
            ResistorCodes.BLACK -> R.drawable.fus_banda_nera
            ResistorCodes.BROWN -> R.drawable.fus_banda_marrone
            ResistorCodes.RED -> R.drawable.fus_banda_rossa
            ResistorCodes.ORANGE -> R.drawable.fus_banda_arancio
            ResistorCodes.YELLOW -> R.drawable.fus_banda_gialla
            ResistorCodes.GREEN -> R.drawable.fus_banda_verde
            ResistorCodes.BLUE -> R.drawable.fus_banda_blu
            ResistorCodes.VIOLET -> R.drawable.fus_banda_viola
            ResistorCodes.GREY -> R.drawable.fus_banda_grigia
            ResistorCodes.WHITE -> R.drawable.fus_banda_bianca
            else -> 0
        }
    }

    /**
     * The digits come from resistorConfig, not from the spinners; only the speed band is read from
     * its spinner below.
     */
    fun calcola() {
        prepareCalculation()

        // Any family other than fuse yields 0.0.
        val valore = when (resistorConfig.family) {
            ColorCodeFamily.FUSIBILE -> {
                val a = resistorConfig.firstDigit
                val b = resistorConfig.secondDigit
                val c = resistorConfig.thirdDigit

                // two significant digits times the multiplier of the third band
                ((10 * a + b) * ResistorCodes.MULTIPLIERS[c])
            }

            else -> 0.0
        }

        val veloce = getString(R.string.veloce)
        // Position 1 of the fourth band means delayed; any other position, including -1 when
        // nothing is selected, means fast.
        val velocita = if (binding!!.fascia4Spinner.selectedItemPosition == 1) getString(R.string.ritardato) else veloce

        // For example, digits 4 and 7 with a multiplier of 10 give 470, which becomes 0.47 here.
        val valoreKilo = valore / 1_000.0

        val formatter = ConfiguredWidget(requireContext(), 1)
        val stringaValore = formatter.format(3, valoreKilo)

        // Joins the formatted value and the speed label with a spaced dash in the result view.
        PdfUtils.setFormattedText(arrayOf<Any>(stringaValore, velocita), 2, "%s  -  %s", binding!!.risultatoTextview)

        animationRisultati.animateResult(binding!!.scrollview)
    }

    /**
     * The guide has the cartridge-fuse description and one entry per band: two significant digits,
     * then the multiplier, then the speed.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.resIds = intArrayOf(R.string.guida_fusibile_a_cartuccia)
        guida.description = descrizione
        guida.parameters = listOf(
            ParametroGuida(R.string.prima_fascia, R.string.guida_cifra_significativa),
            ParametroGuida(R.string.seconda_fascia, R.string.guida_cifra_significativa),
            ParametroGuida(R.string.terza_fascia, R.string.guida_moltiplicatore),
            ParametroGuida(R.string.quarta_fascia, R.string.guida_velocita_fusibile),
        )
        return guida
    }

    /**
     * Reads the live views, so the fragment's view must exist when this is called.
     */
    override fun createPdfDocument(): PdfDocument {
        val b = binding!!

        with(PdfDocumentBuilder(requireContext())) {
            addHeader(element.title)

            addTitle(getString(R.string.fusibile_4_strisce), 15)

            // Two equal columns, each row pairing a band's label view with its spinner.
            val width = intArrayOf(50, 50)
            val table = PdfTable(ColumnWidths(width))

            NumberFormatter.addSpinnerRow(table, b.fascia1Textview, b.fascia1Spinner)
            NumberFormatter.addSpinnerRow(table, b.fascia2Textview, b.fascia2Spinner)
            NumberFormatter.addSpinnerRow(table, b.fascia3Textview, b.fascia3Spinner)
            NumberFormatter.addSpinnerRow(table, b.fascia4Textview, b.fascia4Spinner)
            addBlock(table, 30)
            // The band layout view is added as its own block below the table.
            addBlock(PdfViewElement(b.layoutFusibileFasce, 200, 30), 40)

            // This return leaves both the with block and the method, handing back the document
            // built around the result text.
            return PdfUtils.buildWithResult(this, b.risultatoTextview, this)
        }
    }
}
