/*
 * Lets the user pick a resistor's band colours on spinners and computes its nominal resistance,
 * tolerance and, for six bands, its temperature coefficient. A radio group chooses the band-count
 * family, which is stored in resistorConfig, a property not declared in this class. Each family
 * change does three things: it reassigns the spinner colour lists, resyncs the band images, and
 * shows, hides and relabels the band rows. The calculate button reads the digits, multiplier
 * index, tolerance and ppm from resistorConfig, then formats a result string and animates it into
 * view. The same views feed a PDF export, which copies only the visible band rows, and a guide
 * that explains each band.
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
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TableRow
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import animation.ResultAnimator

import app.binding.FragmentCodiceResistoriBinding
import app.core.ConfiguredWidget
import columns.ColumnWidths

import electrical.ColorCodeFamily
import electrical.ResistorCodes

import guide.GuideContent

import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import pdf.PdfDocumentBuilder

import app.pdf.PdfViewElement
import pdfutils.PdfUtils
import pdf.PdfTable

import utils.ListUtils2
import formatting.NumberFormatter

/**
 * Screen fragment for the resistor colour code. Band selections are read from and written to
 * resistorConfig, and spinner setup, band image updates, ads, insets and the PDF and guide hooks
 * come from the base class.
 */
class FragmentCodiceColoreResistori : GeneralFragmentRetma() {

    /**
     * Holds every looked-up view. It is null before onCreateView and after onDestroyView, so every
     * binding!! in this class throws NullPointerException outside that window.
     */
    private var binding: FragmentCodiceResistoriBinding? = null

    /**
     * Assigned in onViewCreated. Because it is lateinit, calling updateResult before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var animationRisultati: ResultAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The family is reset to four bands only on a fresh creation; on recreation it is left as
        // resistorConfig holds it.
        if (savedInstanceState == null) {
            resistorConfig.family = ColorCodeFamily.RESISTORE_4COLORI
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_codice_resistori, container, false)
        // ID of the child view being looked up, reported if it is missing
        var id = R.id.calcola_button
        // Each lookup stores its ID in id before searching. A missing view makes return@run leave
        // the block early, so execution falls through to the throw below with id naming the view
        // that was not found. Only when all lookups succeed does the block return the root.
        run {
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.fascia1_imageview
            val fascia1Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia1_spinner
            val fascia1Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, id) ?: return@run
            id = R.id.fascia1_tablerow
            val fascia1Tablerow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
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
            id = R.id.fascia5_imageview
            val fascia5Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia5_spinner
            val fascia5Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, id) ?: return@run
            id = R.id.fascia5_tablerow
            val fascia5Tablerow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.fascia5_textview
            val fascia5Textview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.fascia6_imageview
            val fascia6Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia6_spinner
            val fascia6Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, id) ?: return@run
            id = R.id.fascia6_tablerow
            val fascia6Tablerow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.fascia6_textview
            val fascia6Textview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.layout_resistore
            val layoutResistore = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.numero_fasce_radio_group
            val numeroFasceRadioGroup = ViewBindings.findChildViewById<RadioGroup>(view, id) ?: return@run
            id = R.id.numero_fasce_textview
            val numeroFasceTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.radio_3fasce
            val radio3fasce = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.radio_4fasce
            val radio4fasce = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.radio_5fasce
            val radio5fasce = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.radio_6fasce
            val radio6fasce = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.risultato_textview
            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The layout root must be a ScrollView, or this cast throws ClassCastException. It is
            // passed to the binding twice, once as the root and once as the scrollview field.
            val scrollView = view as ScrollView
            binding = FragmentCodiceResistoriBinding(
                scrollView, calcolaButton, fascia1Imageview, fascia1Spinner,
                fascia1Tablerow, fascia1Textview, fascia2Imageview, fascia2Spinner, fascia2Textview,
                fascia3Imageview, fascia3Spinner, fascia3Textview, fascia4Imageview, fascia4Spinner,
                fascia4Textview, fascia5Imageview, fascia5Spinner, fascia5Tablerow, fascia5Textview,
                fascia6Imageview, fascia6Spinner, fascia6Tablerow, fascia6Textview, layoutResistore,
                numeroFasceRadioGroup, numeroFasceTextview, radio3fasce, radio4fasce,
                radio5fasce, radio6fasce, risultatoTextview, scrollView
            )
            return scrollView
        }
        // This line is reached only after a failed lookup. getResourceName turns the numeric ID
        // into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator is bound to the result text and reset before any result has been written.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati.reset()

        setViewLeftToRight(R.id.layout_resistore)

        // The last argument is true only for bands 1 and 6. setupBandViews passes the same flags
        // to updateBandFromSpinner for each band.
        setupBandSpinner(binding!!.fascia1Spinner, binding!!.fascia1Imageview, 1, true)
        setupBandSpinner(binding!!.fascia2Spinner, binding!!.fascia2Imageview, 2, false)
        setupBandSpinner(binding!!.fascia3Spinner, binding!!.fascia3Imageview, 3, false)
        setupBandSpinner(binding!!.fascia4Spinner, binding!!.fascia4Imageview, 4, false)
        setupBandSpinner(binding!!.fascia5Spinner, binding!!.fascia5Imageview, 5, false)
        setupBandSpinner(binding!!.fascia6Spinner, binding!!.fascia6Imageview, 6, true)

        // Each radio button switches the family through setComponentType, which rebuilds the
        // spinner lists, band images and rows.
        binding!!.radio3fasce.setOnClickListener { setComponentType(ColorCodeFamily.RESISTORE_3COLORI) }
        binding!!.radio4fasce.setOnClickListener { setComponentType(ColorCodeFamily.RESISTORE_4COLORI) }
        binding!!.radio5fasce.setOnClickListener { setComponentType(ColorCodeFamily.RESISTORE_5COLORI) }
        binding!!.radio6fasce.setOnClickListener { setComponentType(ColorCodeFamily.RESISTORE_6COLORI) }

        // This is the same three-step refresh as in setComponentType, run once so that the family
        // currently in resistorConfig is shown when the view appears.
        updateSpinners()
        setupBandViews()
        updateBandVisibility()

        binding!!.calcolaButton.setOnClickListener { updateResult() }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, since the fragment instance can
        // outlive it; any later binding!! access throws.
        binding = null
    }

    /**
     * Reads resistorConfig, computes the nominal value, tolerance and optional ppm, writes them to
     * the result text and animates it. It shows an interstitial ad first on every call, including
     * the calls made from isImperialMetricFragment.
     */
    private fun updateResult() {
        showInterstitialAd()

        val c = resistorConfig

        // Three- and four-band codes have two significant digits, held in secondDigit and
        // thirdDigit; five- and six-band codes add firstDigit as the hundreds digit. For example,
        // digits 4 and 7 with a multiplier entry of 100 give (4*10+7)*100 = 4700.0, and with
        // firstDigit 1 a five-band code gives 147*100 = 14700.0.
        val valoreNominaleBase: Double = when (c.family) {
            ColorCodeFamily.RESISTORE_3COLORI, ColorCodeFamily.RESISTORE_4COLORI -> {
                (c.secondDigit * 10 + c.thirdDigit) *
                        ResistorCodes.MULTIPLIERS[c.decadeIndex]
            }
            ColorCodeFamily.RESISTORE_5COLORI, ColorCodeFamily.RESISTORE_6COLORI -> {
                (c.firstDigit * 100 + c.secondDigit * 10 + c.thirdDigit) *
                        ResistorCodes.MULTIPLIERS[c.decadeIndex]
            }
            else -> {
                // Any other family yields 0.0, so the text shows a zero value instead of failing.
                0.0
            }
        }

        val tolleranza = c.getTolerancePercent()
        // Only six-band codes carry a temperature coefficient, found by using fourthDigit as the
        // index into TEMPERATURE_RATINGS_PPM. Every other family gets 0.0.
        val tempCoefficient = when (c.family) {
            ColorCodeFamily.RESISTORE_6COLORI -> {
                ResistorCodes.TEMPERATURE_RATINGS_PPM[c.fourthDigit].toDouble()
            }
            else -> 0.0
        }

        val valoreNominale = ConfiguredWidget(requireContext(), 5)
            .format(3, valoreNominaleBase)
        // Joins four parts with single spaces: the formatted value, the "±" sign, the tolerance as
        // text and the punt_percent string.
        var risultato = String.format(
            "%s %s %s %s", valoreNominale,
            "±", NumberFormatter.doubleToString(tolleranza), getString(R.string.punt_percent)
        )
        // The ppm line is appended only for a non-zero coefficient, so a six-band code whose table
        // entry is 0 also shows no ppm line.
        if (tempCoefficient != 0.0) {
            risultato += String.format(
                "\n%s ppm",
                NumberFormatter.doubleToString(tempCoefficient)
            )
        }

        binding!!.risultatoTextview.text = risultato
        animationRisultati.animate(binding!!.scrollview)
    }

    /**
     * Refreshes each band's image from its spinner, using the same per-band flags as the setup
     * calls in onViewCreated.
     */
    private fun setupBandViews() {
        updateBandFromSpinner(binding!!.fascia1Spinner, binding!!.fascia1Imageview, 1, true)
        updateBandFromSpinner(binding!!.fascia2Spinner, binding!!.fascia2Imageview, 2, false)
        updateBandFromSpinner(binding!!.fascia3Spinner, binding!!.fascia3Imageview, 3, false)
        updateBandFromSpinner(binding!!.fascia4Spinner, binding!!.fascia4Imageview, 4, false)
        updateBandFromSpinner(binding!!.fascia5Spinner, binding!!.fascia5Imageview, 5, false)
        updateBandFromSpinner(binding!!.fascia6Spinner, binding!!.fascia6Imageview, 6, true)
    }

    /**
     * Order matters here. The family is set first so updateSpinners picks the new colour lists;
     * the band images then read spinners that already hold those lists; finally the rows and
     * labels follow the family.
     */
    private fun setComponentType(componentType: ColorCodeFamily) {
        resistorConfig.family = componentType
        updateSpinners()
        setupBandViews()
        updateBandVisibility()
    }

    /**
     * Gives every spinner the colour list for the current family. Band 2 always receives the full
     * DIGIT_COLORS list whatever the family.
     */
    private fun updateSpinners() {
        binding!!.fascia1Spinner.setColors(resistorConfig.getDigitColors())
        resistorConfig.checkFamily()
        binding!!.fascia2Spinner.setColors(ResistorCodes.DIGIT_COLORS)
        binding!!.fascia3Spinner.setColors(resistorConfig.getMultiplierColors())
        binding!!.fascia4Spinner.setColors(resistorConfig.getToleranceColors())
        // Band 5 takes multiplier colours for four bands and tolerance colours for five and six.
        // For three bands it offers only NONE_ONLY, and its row is hidden in that case.
        binding!!.fascia5Spinner.setColors(
            when (resistorConfig.family) {
                ColorCodeFamily.RESISTORE_4COLORI -> ResistorCodes.MULTIPLIER_COLORS
                ColorCodeFamily.RESISTORE_5COLORI, ColorCodeFamily.RESISTORE_6COLORI -> ResistorCodes.TOLERANCE_COLORS
                ColorCodeFamily.RESISTORE_3COLORI -> ResistorCodes.NONE_ONLY
                else -> ResistorCodes.NONE_ONLY
            }
        )
        // Band 6 offers real choices only in six-band mode, using the digit colours without white;
        // otherwise it gets NONE_ONLY.
        binding!!.fascia6Spinner.setColors(
            when (resistorConfig.family) {
                ColorCodeFamily.RESISTORE_6COLORI -> ResistorCodes.DIGIT_COLORS_WITHOUT_WHITE
                else -> ResistorCodes.NONE_ONLY
            }
        )
    }

    /**
     * Rows 2 to 4 are never hidden here. The rows shown per family are: three bands 2–4, four
     * bands 2–5, five bands 1–5 and six bands 1–6.
     */
    private fun updateBandVisibility() {
        when (resistorConfig.family) {
            ColorCodeFamily.RESISTORE_3COLORI -> {
                binding!!.fascia1Tablerow.visibility = View.GONE
                binding!!.fascia5Tablerow.visibility = View.GONE
                binding!!.fascia6Tablerow.visibility = View.GONE
            }
            ColorCodeFamily.RESISTORE_4COLORI -> {
                binding!!.fascia1Tablerow.visibility = View.GONE
                binding!!.fascia5Tablerow.visibility = View.VISIBLE
                binding!!.fascia6Tablerow.visibility = View.GONE
            }
            ColorCodeFamily.RESISTORE_5COLORI -> {
                binding!!.fascia1Tablerow.visibility = View.VISIBLE
                binding!!.fascia5Tablerow.visibility = View.VISIBLE
                binding!!.fascia6Tablerow.visibility = View.GONE
            }
            ColorCodeFamily.RESISTORE_6COLORI -> {
                binding!!.fascia1Tablerow.visibility = View.VISIBLE
                binding!!.fascia5Tablerow.visibility = View.VISIBLE
                binding!!.fascia6Tablerow.visibility = View.VISIBLE
            }
            else -> {
                // Unknown families throw. Because onViewCreated and setComponentType both reach
                // this method, a new ColorCodeFamily value must be added to both when blocks.
                throw IllegalArgumentException("Tipo componente non gestito: " + resistorConfig.family)
            }
        }
        // Labels shift by one position. With three or four bands, row 2 is labelled as the first
        // band because row 1 is hidden; with five or six bands, rows 2 to 5 are labelled second to
        // fifth. The labels of rows 1 and 6 are not set here.
        when (resistorConfig.family) {
            ColorCodeFamily.RESISTORE_3COLORI, ColorCodeFamily.RESISTORE_4COLORI -> {
                binding!!.fascia2Textview.setText(R.string.prima_fascia)
                binding!!.fascia3Textview.setText(R.string.seconda_fascia)
                binding!!.fascia4Textview.setText(R.string.terza_fascia)
                binding!!.fascia5Textview.setText(R.string.quarta_fascia)
            }
            ColorCodeFamily.RESISTORE_5COLORI, ColorCodeFamily.RESISTORE_6COLORI -> {
                binding!!.fascia2Textview.setText(R.string.seconda_fascia)
                binding!!.fascia3Textview.setText(R.string.terza_fascia)
                binding!!.fascia4Textview.setText(R.string.quarta_fascia)
                binding!!.fascia5Textview.setText(R.string.quinta_fascia)
            }
            else -> {
                throw IllegalArgumentException("Tipo componente non gestito: " + resistorConfig.family)
            }
        }
    }

    /**
     * Builds the export from what is on screen now: a title, a parameter table, the resistor
     * drawing and the result text. The let yields whatever buildWithResult returns as the
     * document.
     */
    override fun createPdfDocument(): PdfDocument {
        return PdfDocumentBuilder(requireContext()).let { builder ->
            builder.addTitle(element.title)

            // The table has three column widths. Each row is filled from a label view and an input
            // view, either the radio group or a spinner.
            val tabellaParametri = ColumnWidths(intArrayOf(50, 30, 20))
            PdfTable(tabellaParametri).let { table ->
                table.addRow(
                    binding!!.numeroFasceTextview,
                    binding!!.numeroFasceRadioGroup
                )
                // Band rows are copied only when visible on screen, so the PDF lists exactly the
                // bands of the selected family. Bands 2 to 4 are always listed.
                if (binding!!.fascia1Tablerow.visibility == View.VISIBLE) {
                    NumberFormatter.addSpinnerRow(
                        table,
                        binding!!.fascia1Textview,
                        binding!!.fascia1Spinner
                    )
                }
                NumberFormatter.addSpinnerRow(
                    table,
                    binding!!.fascia2Textview,
                    binding!!.fascia2Spinner
                )
                NumberFormatter.addSpinnerRow(
                    table,
                    binding!!.fascia3Textview,
                    binding!!.fascia3Spinner
                )
                NumberFormatter.addSpinnerRow(
                    table,
                    binding!!.fascia4Textview,
                    binding!!.fascia4Spinner
                )
                if (binding!!.fascia5Tablerow.visibility == View.VISIBLE) {
                    NumberFormatter.addSpinnerRow(
                        table,
                        binding!!.fascia5Textview,
                        binding!!.fascia5Spinner
                    )
                }
                if (binding!!.fascia6Tablerow.visibility == View.VISIBLE) {
                    NumberFormatter.addSpinnerRow(
                        table,
                        binding!!.fascia6Textview,
                        binding!!.fascia6Spinner
                    )
                }
                builder.addBlock(table, 30)
            }

            // The resistor drawing layout is placed in the PDF as a view element rather than as
            // table rows.
            val layoutResistore = PdfViewElement(
                binding!!.layoutResistore,
                190,
                30
            )
            builder.addBlock(layoutResistore, 40)

            // The result text view is handed over as it stands, so the export carries whatever
            // updateResult last wrote to it.
            PdfUtils.buildWithResult(builder, binding!!.risultatoTextview, builder)
        }
    }

    /**
     * The guide has two description sections and one parameter entry per band position, six in
     * all. Each entry pairs a band label with its explanation string, and both significant-digit
     * bands share one explanation.
     */
    override fun getCalculationSpecs(): GuideContent {
            return GuideContent().apply {
                description = DescrizioneGuida(0).apply {
                    sectionIndexes = intArrayOf(R.string.guida_codice_retma, R.string.guida_codice_retma_normativa)
                }
                parameters = ListUtils2.toList(
                    arrayOf(
                        ParametroGuida(
                            R.string.prima_fascia,
                            R.string.guida_cifra_significativa
                        ),
                        ParametroGuida(
                            R.string.seconda_fascia,
                            R.string.guida_cifra_significativa
                        ),
                        ParametroGuida(
                            R.string.terza_fascia,
                            R.string.guida_terza_fascia_resistore
                        ),
                        ParametroGuida(
                            R.string.quarta_fascia,
                            R.string.guida_quarta_fascia_resistore
                        ),
                        ParametroGuida(
                            R.string.quinta_fascia,
                            R.string.guida_quinta_fascia_resistore
                        ),
                        ParametroGuida(
                            R.string.sesta_fascia,
                            R.string.guida_sesta_fascia_resistore
                        )
                    )
                )
            }
        }

    /**
     * Each time this is asked, it recalculates and redraws the result, showing an interstitial ad
     * just as updateResult does. It then returns true in every case.
     */
    override fun isImperialMetricFragment(): Boolean {
        updateResult()
        return true
    }

}
