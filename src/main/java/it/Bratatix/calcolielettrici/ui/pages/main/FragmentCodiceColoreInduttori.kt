/*
 * Turns the four colour bands of an inductor into an inductance value with tolerance, shows it
 * with an animation, and can export the inputs and result as a PDF. onCreateView builds the view
 * binding by hand, and onViewCreated wires the four band spinners, their colour sets and the
 * calculate button. calcolaInduttanza reads the band digits from resistorConfig, which this class
 * shares with its base class and the spinner helpers. The binding exists only between onCreateView
 * and onDestroyView, and every binding!! used outside that window throws.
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
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FragmentCodiceColoreInduttoriBinding
import app.core.Microhenry
import app.core.ValueFormatter
import pdf.PdfDocumentBuilder
import guide.GuideContent
import pdf.PdfTable
import app.pdf.PdfViewElement
import columns.ColumnWidths
import formatting.NumberFormatter
import pdfutils.PdfUtils
import electrical.ColorCodeFamily
import electrical.ResistorCodes
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

class FragmentCodiceColoreInduttori : GeneralFragmentRetma() {

    /**
     * Nullable so onDestroyView can drop every view reference. Every member below that
     * dereferences it with !! assumes the view is currently alive.
     */
    private var binding: FragmentCodiceColoreInduttoriBinding? = null
    /**
     * Assigned in onViewCreated, so calcolaInduttanza, which is reached only from the button wired
     * there or from doCalculate, must not run before the view is created.
     */
    private lateinit var animationRisultati: ResultAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The family is set only on a fresh creation; when the fragment is recreated with a saved
        // state it is left as it is.
        if (savedInstanceState == null) {
            resistorConfig.family = ColorCodeFamily.INDUTTORE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment framework attaches the view. The root must be a
        // ScrollView, because the cast further down would otherwise throw.
        val view = inflater.inflate(R.layout.fragment_codice_induttori, container, false)
        // binds the layout's views, failing on the first required view that is missing
        var id = R.id.calcola_button
        // Before each lookup, id is set to the view about to be searched. If any lookup returns
        // null, control falls through to the throw with id naming that view.
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            id = R.id.fascia1_imageview
            val fascia1Imageview = ViewBindings.findChildViewById<ImageView>(view, R.id.fascia1_imageview)
            if (fascia1Imageview != null) {
                id = R.id.fascia1_spinner
                val fascia1Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, R.id.fascia1_spinner)
                if (fascia1Spinner != null) {
                    id = R.id.fascia1_tablerow
                    // The table row is only checked for presence and is not stored in the binding.
                    if (ViewBindings.findChildViewById<TableRow>(view, R.id.fascia1_tablerow) != null) {
                        id = R.id.fascia1_textview
                        val fascia1Textview = ViewBindings.findChildViewById<TextView>(view, R.id.fascia1_textview)
                        if (fascia1Textview != null) {
                            id = R.id.fascia2_imageview
                            val fascia2Imageview = ViewBindings.findChildViewById<ImageView>(view, R.id.fascia2_imageview)
                            if (fascia2Imageview != null) {
                                id = R.id.fascia2_spinner
                                val fascia2Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, R.id.fascia2_spinner)
                                if (fascia2Spinner != null) {
                                    id = R.id.fascia2_textview
                                    val fascia2Textview = ViewBindings.findChildViewById<TextView>(view, R.id.fascia2_textview)
                                    if (fascia2Textview != null) {
                                        id = R.id.fascia3_imageview
                                        val fascia3Imageview = ViewBindings.findChildViewById<ImageView>(view, R.id.fascia3_imageview)
                                        if (fascia3Imageview != null) {
                                            id = R.id.fascia3_spinner
                                            val fascia3Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, R.id.fascia3_spinner)
                                            if (fascia3Spinner != null) {
                                                id = R.id.fascia3_textview
                                                val fascia3Textview = ViewBindings.findChildViewById<TextView>(view, R.id.fascia3_textview)
                                                if (fascia3Textview != null) {
                                                    id = R.id.fascia4_imageview
                                                    val fascia4Imageview = ViewBindings.findChildViewById<ImageView>(view, R.id.fascia4_imageview)
                                                    if (fascia4Imageview != null) {
                                                        id = R.id.fascia4_spinner
                                                        val fascia4Spinner = ViewBindings.findChildViewById<ColoredSpinner>(view, R.id.fascia4_spinner)
                                                        if (fascia4Spinner != null) {
                                                            id = R.id.fascia4_textview
                                                            val fascia4Textview = ViewBindings.findChildViewById<TextView>(view, R.id.fascia4_textview)
                                                            if (fascia4Textview != null) {
                                                                id = R.id.layout_induttore
                                                                val layoutInduttore = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_induttore)
                                                                if (layoutInduttore != null) {
                                                                    id = R.id.risultato_textview
                                                                    val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                                                                    if (risultatoTextview != null) {
                                                                        val scrollview = view as ScrollView
                                                                        // The root ScrollView is passed twice, once as the
                                                                        // binding root and once as the scrollview field that
                                                                        // calcolaInduttanza animates.
                                                                        this.binding = FragmentCodiceColoreInduttoriBinding(
                                                                            scrollview, calcolaButton, fascia1Imageview, fascia1Spinner,
                                                                            fascia1Textview, fascia2Imageview, fascia2Spinner, fascia2Textview,
                                                                            fascia3Imageview, fascia3Spinner, fascia3Textview, fascia4Imageview,
                                                                            fascia4Spinner, fascia4Textview, layoutInduttore, risultatoTextview,
                                                                            scrollview
                                                                        )
                                                                        return scrollview
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed. getResourceName turns the numeric id into its full
        // resource name, which makes the message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator is bound to the result text and reset, so the result area starts in its
        // initial state each time the view is created.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati.reset()

        setViewLeftToRight(R.id.layout_induttore)

        // numSpinner ties each spinner to its band position from 1 to 4. abilitaAttesa is true
        // only for the first and last bands.
        setupBandSpinner(
            bandSpinner = binding!!.fascia1Spinner,
            ivImageView = binding!!.fascia1Imageview,
            numSpinner = 1,
            abilitaAttesa = true
        )
        setupBandSpinner(
            bandSpinner = binding!!.fascia2Spinner,
            ivImageView = binding!!.fascia2Imageview,
            numSpinner = 2,
            abilitaAttesa = false
        )
        setupBandSpinner(
            bandSpinner = binding!!.fascia3Spinner,
            ivImageView = binding!!.fascia3Imageview,
            numSpinner = 3,
            abilitaAttesa = false
        )
        setupBandSpinner(
            bandSpinner = binding!!.fascia4Spinner,
            ivImageView = binding!!.fascia4Imageview,
            numSpinner = 4,
            abilitaAttesa = true
        )

        // Each spinner gets its own color set. Band 2 takes ResistorCodes.DIGIT_COLORS directly
        // rather than a value from resistorConfig.
        binding!!.fascia1Spinner.setColors(resistorConfig.getDigitColors())
        // checkFamily runs after band 1 has received its colours and before bands 3 and 4 fetch
        // theirs, so only those later calls see any effect it has.
        resistorConfig.checkFamily()
        binding!!.fascia2Spinner.setColors(ResistorCodes.DIGIT_COLORS)
        binding!!.fascia3Spinner.setColors(resistorConfig.getMultiplierColors())
        binding!!.fascia4Spinner.setColors(resistorConfig.getToleranceColors())

        // The Boolean returned by calcolaInduttanza is discarded here.
        binding!!.calcolaButton.setOnClickListener { calcolaInduttanza() }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    /**
     * Returns false when the billing screen is opened instead of calculating. Returns true once
     * the result has been written and animated.
     */
    fun calcolaInduttanza(): Boolean {
        // When isCalculationEnabled() is true, nothing is computed and the result text is left
        // unchanged.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        // Called on every calculation that passes the check, before the value is computed.
        showInterstitialAd()

        // Only the inductor family yields a value; any other family gives 0.0. Digits 4 and 7 give
        // 10*4 + 7 = 47, which is then multiplied by the multiplier the third band selects.
        val value = when (resistorConfig.family) {
            // thirdDigit indexes MULTIPLIERS directly, so a value outside that array's range
            // throws instead of producing a result.
            ColorCodeFamily.INDUTTORE -> {
                (10 * resistorConfig.firstDigit + resistorConfig.secondDigit) *
                        ResistorCodes.MULTIPLIERS[resistorConfig.thirdDigit]
            }
            else -> 0.0
        }
        Microhenry.instance
        // The tolerance comes from the fourth band's selection and is shown after the ± sign.
        val tolerance = resistorConfig.getTolerancePercent()

        // The raw value is divided by 1,000,000 before formatting. For example, 47.0 becomes
        // 0.000047 before ValueFormatter renders it.
        val formattedValue = ValueFormatter(requireContext(), 1).format(3, value / 1000000)
        // The four array items fill the four %s slots in order: the formatted value, the
        // plus-minus sign, the tolerance and the percent string. The count argument 4 matches both
        // the array size and the number of slots.
        PdfUtils.setFormattedText(
            arrayOf<Any>(
                formattedValue,
                "\u00b1",
                NumberFormatter.doubleToString(tolerance),
                getString(R.string.punt_percent)
            ),
            4,
            "%s %s %s %s",
            binding!!.risultatoTextview
        )
        // The scroll view is passed so the animation can act on the enclosing scroll container as
        // well as the result text.
        animationRisultati.animate(binding!!.scrollview)
        return true
    }

    /**
     * Lets the base class trigger the same gated calculation as the button.
     */
    override fun doCalculate(): Boolean = calcolaInduttanza()

    /**
     * The PDF has a title, a three-column table with one row per band built from each band's label
     * and spinner, a rendered picture of the inductor layout and finally the result text. Because
     * it reads the binding, it can only be built while the view exists.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdf = PdfDocumentBuilder(requireContext())
        pdf.addTitle(element.title)

        // The column widths 50, 30 and 20 add up to 100.
        val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        NumberFormatter.addSpinnerRow(table, binding!!.fascia1Textview,
            binding!!.fascia1Spinner)
        NumberFormatter.addSpinnerRow(table, binding!!.fascia2Textview,
            binding!!.fascia2Spinner)
        NumberFormatter.addSpinnerRow(table, binding!!.fascia3Textview,
            binding!!.fascia3Spinner)
        NumberFormatter.addSpinnerRow(table, binding!!.fascia4Textview,
            binding!!.fascia4Spinner)
        pdf.addElement(table, 30)

        // The inductor drawing, layout_induttore, is placed into the document as a view element
        // after the table.
        pdf.addElement(PdfViewElement(binding!!.layoutInduttore, 200, 25), 40)
        return PdfUtils.buildWithResult(pdf, binding!!.risultatoTextview, pdf)
    }

    /**
     * The help content is one description plus one parameter entry per band, in band order. The
     * first two bands share the same significant-digit explanation, the third explains the
     * multiplier and the fourth the tolerance.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.descrizioni = intArrayOf(R.string.guida_codice_induttore)
        guideContent.descrizione = descrizione
        guideContent.parametri = listOf(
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
                R.string.guida_moltiplicatore
            ),
            ParametroGuida(R.string.quarta_fascia, R.string.guida_tolleranza)
        )
        return guideContent
    }
}
