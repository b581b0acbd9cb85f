/*
 * Computes the resonant frequency f = 1/(2π√(LC)) from an inductance and a capacitance, each
 * entered with its own unit spinner. onCreateView finds every required view by id and builds the
 * binding by hand, and throws if any view is absent. onViewCreated fills the unit spinners, picks
 * default units and wires the button. calcola converts both inputs to base units, rejects
 * non-positive values and shows the formatted frequency, or a message dialog when input is missing
 * or invalid. createPdfDocument builds a report from the same inputs, units and result text.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.binding.FragmentFrequenzaRisonanzaBinding
import app.core.ConfiguredWidget
import animation.ResultAnimator
import columns.ColumnWidths
import guide.GuideContent
import pdf.PdfTable
import pdf.PdfDocumentBuilder
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.ListUtils2
import utils.FragmentUtils
import views.ViewUtils
import kotlin.math.PI
import kotlin.math.sqrt

class FragmentFrequenzaRisonanza : GeneralFragmentCalcolo() {
    var _binding: FragmentFrequenzaRisonanzaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the getter throws.
     */
    private val binding get() = _binding!!
    lateinit var animationRisultati: ResultAnimator

    override fun doCalculate(): Boolean {
        return calcola()
    }

    /**
     * Returns true only when a frequency was shown. It returns false when the billing gate opens
     * or when one of the two caught exceptions is raised.
     */
    fun calcola(): Boolean {
        FragmentUtils.hideKeyboard(this)
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()

        // Only the two parameter exceptions are caught. An IllegalArgumentException from an
        // unexpected spinner position is not handled here.
        try {
            // Converts inductance to henry by unit position. For example, 10 at position 1 becomes
            // 10 / 1000 = 0.01 H.
            val induttanza = binding.run {
                when (val posizione = inductanceUnit.selectedItemPosition) {
                    0 -> ViewUtils.readDouble(inductanceInput) / 1000000.0
                    1 -> ViewUtils.readDouble(inductanceInput) / 1000.0
                    2 -> ViewUtils.readDouble(inductanceInput)
                    else -> throw IllegalArgumentException(
                        "Posizione spinner umisura induttanza non valida: " + posizione
                    )
                }
            }
            // Converts capacitance to farad. Positions 0 to 3 divide by 1e12, 1e9, 1e6 and 1,
            // matching the order of the units set in onViewCreated.
            val capacitanza = binding.run {
                when (val posizione = capacitanceUnit.selectedItemPosition) {
                    0 -> ViewUtils.readDouble(capacitanceInput) / 1000000000000.0
                    1 -> ViewUtils.readDouble(capacitanceInput) / 1000000000.0
                    2 -> ViewUtils.readDouble(capacitanceInput) / 1000000.0
                    3 -> ViewUtils.readDouble(capacitanceInput)
                    else -> throw IllegalArgumentException(
                        "Posizione spinner umisura capacitanza non valida: " + posizione
                    )

                }
            }

            // Inductance is checked first, so when both values are non-positive only the
            // inductance error is reported.
            if (induttanza <= 0) {
                throw ParametroNonValidoException(induttanza, R.string.induttanza)
            } else if (capacitanza <= 0) {
                throw ParametroNonValidoException(capacitanza, R.string.capacita)
            }

            if (induttanza == 0.0 || capacitanza == 0.0) {
                throw IllegalArgumentException("Parametri non impostati correttamente")
            }

            // Example: L = 0.01 H and C = 1 µF (1e-6 F) give LC = 1e-8 and √(LC) = 1e-4. Then 1 /
            // 1e-4 = 10000, and 10000 / 2π is about 1591.5 Hz.
            val frequenzaRisonanza =
                1 / sqrt(induttanza * capacitanza) / (2 * PI)

            binding.resultText.text =
                ConfiguredWidget(requireContext(), 2).format(3, frequenzaRisonanza)
            animationRisultati.showResults(binding.resultScroll)
            return true
        } catch (e: NessunParametroException) {
            // Both handlers hide any earlier result before showing their message, so an old
            // frequency does not stay visible next to the error.
            animationRisultati.hideResults()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hideResults()
            showInvalidParameterDialog(e)
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment returns the root itself.
        val root = inflater.inflate(R.layout.fragment_frequenza_risonanza, container, false)
        // Id of the first required view that is not found in the layout
        var missingId = R.id.calcola_button
        // Each lookup first sets missingId and then checks the view. If a lookup fails, missingId
        // names the first view, in this fixed order, that was not found.
        val calcolaButton = ViewBindings.findChildViewById<Button>(root, R.id.calcola_button)
        if (calcolaButton != null) {
            missingId = R.id.capacitanza_edittext
            val capacitanzaEditText = ViewBindings.findChildViewById<EditText>(root, R.id.capacitanza_edittext)
            if (capacitanzaEditText != null) {
                missingId = R.id.capacitanza_textview
                val capacitanzaTextView = ViewBindings.findChildViewById<TextView>(root, R.id.capacitanza_textview)
                if (capacitanzaTextView != null) {
                    missingId = R.id.induttanza_edittext
                    val induttanzaEditText = ViewBindings.findChildViewById<EditText>(root, R.id.induttanza_edittext)
                    if (induttanzaEditText != null) {
                        missingId = R.id.induttanza_textview
                        val induttanzaTextView =
                            ViewBindings.findChildViewById<TextView>(root, R.id.induttanza_textview)
                        if (induttanzaTextView != null) {
                            missingId = R.id.risultato_textview
                            val risultatoTextView =
                                ViewBindings.findChildViewById<TextView>(root, R.id.risultato_textview)
                            if (risultatoTextView != null) {
                                // The layout root must be a ScrollView; any other root type makes
                                // this cast throw. The same ScrollView is passed twice to the
                                // binding constructor.
                                val scrollView = root as ScrollView
                                missingId = R.id.umisura_capacitanza_spinner
                                val umisuraCapacitanzaSpinner =
                                    ViewBindings.findChildViewById<Spinner>(root, R.id.umisura_capacitanza_spinner)
                                if (umisuraCapacitanzaSpinner != null) {
                                    missingId = R.id.umisura_induttanza_spinner
                                    val umisuraInduttanzaSpinner =
                                        ViewBindings.findChildViewById<Spinner>(root, R.id.umisura_induttanza_spinner)
                                    if (umisuraInduttanzaSpinner != null) {
                                        _binding = FragmentFrequenzaRisonanzaBinding(
                                            scrollView,
                                            calcolaButton,
                                            capacitanzaEditText,
                                            capacitanzaTextView,
                                            induttanzaEditText,
                                            induttanzaTextView,
                                            risultatoTextView,
                                            scrollView,
                                            umisuraCapacitanzaSpinner,
                                            umisuraInduttanzaSpinner
                                        )
                                        return scrollView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the resource name of that id goes
        // into the exception message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be created here, before the button can trigger calcola, which uses it to show and
        // hide results.
        animationRisultati = ResultAnimator(binding.resultText)
        animationRisultati.initialize()

        binding.run {
            FragmentUtils.configureInputs(this@FragmentFrequenzaRisonanza, inductanceInput, capacitanceInput)
            ViewUtils.setItemsRes(
                inductanceUnit,
                R.string.unit_microhenry,
                R.string.unit_millihenry,
                R.string.unit_henry
            )
            // Default inductance unit is position 1, the millihenry entry.
            inductanceUnit.setSelection(1)
            ViewUtils.setItemsRes(
                capacitanceUnit,
                R.string.unit_picofarad,
                R.string.unit_nanofarad,
                R.string.unit_microfarad,
                R.string.unit_farad
            )
            // Default capacitance unit is position 2, the microfarad entry.
            capacitanceUnit.setSelection(2)
            // The click calls calcola directly and ignores its Boolean result.
            calcButton.setOnClickListener { calcola() }
            applyEdgeToEdgeInsets(root)
        }
    }

    /**
     * Guide content: one description and one help entry each for inductance and capacitance.
     */
    override fun getCalculationSpecs(): GuideContent {
        val specs = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.descrizioni = intArrayOf(R.string.guida_frequenza_risonanza)
        specs.descrizione = descrizione
        specs.parametri = ListUtils2.toList(
            arrayOf(
                ParametroGuida(
                    R.string.induttanza,
                    intArrayOf(R.string.guida_induttanza)
                ),
                ParametroGuida(
                    R.string.capacitanza,
                    intArrayOf(R.string.guida_capacitanza)
                )
            )
        )
        return specs
    }

    /**
     * Report: title, then a 50/30/20 table with label, entered value and unit for each input.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)

            val widths = intArrayOf(50, 30, 20)
            val table = PdfTable(ColumnWidths(widths)).apply {
                addRowWithUnit(
                    binding.inductanceLabel,
                    binding.inductanceInput,
                    binding.inductanceUnit
                )
                addRowWithUnit(
                    binding.capacitanceLabel,
                    binding.capacitanceInput,
                    binding.capacitanceUnit
                )
            }
            addTable(table, 30)
        }
        // The result text is added after the table, so it follows the inputs in the document.
        builder.addResult(binding.resultText)
        return builder.build()
    }
}
