/*
 * Converts between thermocouple EMF in millivolts and temperature for the selected thermocouple
 * type, and shows the result in an animated text view. The mode spinner (calcolaSpinner) sets the
 * direction: its listener relabels the input, refills the unit spinner, changes the keyboard type
 * and then recalculates. calcola reads the input field, dispatches on the type spinner to
 * ThermocoupleReference's emf or temperature, writes the formatted text into risultatoTextview and
 * returns whether a result was shown. It runs on resume, on button click and on every mode change.
 * The binding lives only between onCreateView and onDestroyView, and the unit spinner's position
 * is kept in the state bundle and reapplied 500 ms after the view is recreated.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import animation.ResultAnimator
import app.binding.FragmentCalcoliTermocoppieBinding
import android.text.InputType
import android.widget.EditText
import app.core.DegreesCelsius
import app.core.DegreesKelvin
import app.core.FahrenheitUnit
import app.core.Millivolt
import app.core.TemperatureUnit
import columns.ColumnWidths
import app.enums.TipoCalcoloTermocoppia
import calcoli.TipoTermocoppia
import utils.ToastUtils
import formatting.NumberFormatter
import utils.hideKeyboard
import guide.GuideContent
import electrical.ThermocoupleReference
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import views.readDouble
import pdfutils.PdfUtils
import views.ViewUtils

class FragmentTermistoriTermocoppie : GeneralFragmentCalcolo() {

    private var _binding: FragmentCalcoliTermocoppieBinding? = null
    /**
     * Non-null access to _binding; the !! throws if used before onCreateView or after
     * onDestroyView, which is why the delayed callbacks below go through _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated; calcola uses it, so calcola must not run before the view is
     * created.
     */
    private lateinit var animationRisultati: ResultAnimator

    /**
     * The type parameter lists one guide string per thermocouple type, B through T, with a 0 entry
     * between each pair.
     */
    override fun getCalculationSpecs(): GuideContent {
            val parametri = listOf(
                ParametroGuida(
                    R.string.tensione,
                    intArrayOf(R.string.guida_tensione_funzione_temperatura)
                ),
                ParametroGuida(
                    R.string.temperatura,
                    intArrayOf(R.string.guida_temperatura_funzione_tensione)
                ),
                ParametroGuida(
                    R.string.tipo, intArrayOf(
                        R.string.guida_tipi_termocoppia_b, 0,
                        R.string.guida_tipi_termocoppia_e, 0,
                        R.string.guida_tipi_termocoppia_j, 0,
                        R.string.guida_tipi_termocoppia_k, 0,
                        R.string.guida_tipi_termocoppia_n, 0,
                        R.string.guida_tipi_termocoppia_r, 0,
                        R.string.guida_tipi_termocoppia_s, 0,
                        R.string.guida_tipi_termocoppia_t
                    )
                )
            )
            return GuideContent(
                DescrizioneGuida(
                    R.string.guida_termocoppia,
                    R.string.guida_normativa_termocoppia
                ), parametri
            )
        }

    /**
     * Answers by running the calculation, so it is true only when a result was produced, and each
     * call also hides the keyboard, may open billing or show an ad, and updates the result view.
     */
    override fun isImperialMetricFragment(): Boolean = calcola()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_calcoli_termocoppie, container, false)
        _binding = FragmentCalcoliTermocoppieBinding.bind(v)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onResume() {
        super.onResume()

        // Posting defers the calculation to a later main-thread message, so it runs after onResume
        // has returned.
        Handler(Looper.getMainLooper()).post {
            calcola()
        }
    }

    /**
     * The input table has a two-cell row for the thermocouple type and a three-cell row for label,
     * value and unit; the output table pairs the mode spinner with the result text.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfDocumentBuilder(requireContext())
        pdfBuilder.addHeader(element.title)

        val tabellaDatiIngresso = PdfTable(ColumnWidths(50, 30, 20))
        tabellaDatiIngresso.addRow(
                binding.tipoTermocoppieTextview,
                binding.tipoTermocoppieSpinner
            )
        tabellaDatiIngresso.addRow(
                binding.inputTextview,
                binding.inputEdittext,
                binding.umisuraInputSpinner
            )
        pdfBuilder.addTable(tabellaDatiIngresso, 30)

        val tabellaDatiUscita = PdfTable(ColumnWidths(50, 50))
        tabellaDatiUscita.addRow(binding.calcolaSpinner, binding.risultatoTextview)
        return PdfUtils.finishPdf(pdfBuilder, tabellaDatiUscita, pdfBuilder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding.risultatoTextview)
        animationRisultati.prepare()

        binding.calcolaSpinner.setItems(*TipoCalcoloTermocoppia.values())

        binding.tipoTermocoppieSpinner.setItems(*TipoTermocoppia.values())

        ViewUtils.setupDecimalInput(binding.inputEdittext)
        binding.inputEdittext.imeOptions = EditorInfo.IME_ACTION_DONE


        binding.calcolaButton.setOnClickListener { calcola() }
        // Spinners normally report their initial selection as well, so the input setup and the
        // first calculation also pass through this listener.
        binding.calcolaSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The input is a temperature (signed) when the voltage is computed, else a
                // voltage in mV.
                if (binding.calcolaSpinner.selectedItem == TipoCalcoloTermocoppia.TENSIONE) {
                    binding.inputTextview.setText(R.string.temperatura)
                    // The order of these units fixes the positions saved under
                    // INDICE_UMISURA_INPUT.
                    binding.umisuraInputSpinner.setItems(DegreesCelsius.instance, FahrenheitUnit.instance, DegreesKelvin.instance)
                    // The signed flag lets the keyboard enter negative temperatures such as -40.
                    binding.inputEdittext.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    ViewUtils.enableSignedInput(binding.inputEdittext)
                } else {
                    binding.inputTextview.setText(R.string.tensione)
                    binding.umisuraInputSpinner.setItems(Millivolt.instance)
                    // Without the signed flag the keyboard offers no minus sign for voltages.
                    binding.inputEdittext.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                calcola()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        applyEdgeToEdgeInsets(binding.root)

        // On a fresh start, the focused text field, if any, has its text selected after 500 ms, so
        // typing replaces the shown value.
        if (savedInstanceState == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                (activity?.currentFocus as? EditText)?.selectAll()
            }, 500)
        } else {
            // On re-creation the saved unit position is applied after the same delay; _binding?.
            // skips it if the view is already gone by then.
            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.umisuraInputSpinner?.setSelection(
                    savedInstanceState.getInt(INDICE_UMISURA_INPUT)
                )
            }, 500)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state can be saved while no view exists, and the binding getter would then throw.
        if (view != null) {
            outState.putInt(
                INDICE_UMISURA_INPUT,
                binding.umisuraInputSpinner.selectedItemPosition
            )
        }
    }

    /**
     * Returns true only when a result was written; it returns false when billing is opened or when
     * input errors are caught. The keyboard is hidden before anything else.
     */
    private fun calcola(): Boolean {
        hideKeyboard()

        // When isCalculationEnabled is true, the billing screen opens and nothing is computed;
        // otherwise an interstitial ad is shown before the calculation.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        } else {
            showInterstitialAd()
        }
        try {
            // If reading or converting throws NessunParametroException or
            // ParametroNonValidoException, the previous result is hidden rather than updated.
            val x = readDouble(binding.inputEdittext)

            val risultato: String

            val descrizioneOpzione = binding.calcolaSpinner.selectedItem
            if (descrizioneOpzione == TipoCalcoloTermocoppia.TENSIONE) {
                // In this mode the unit spinner was filled with temperature units by the mode
                // listener, so the cast holds.
                val descrizioneUmisura =
                    binding.umisuraInputSpinner.selectedItem as TemperatureUnit
                // Only this branch converts the input with the selected unit's toCelsius. The
                // other branch passes x to the conversion unchanged.
                val m = descrizioneUmisura.toCelsius(x)

                val y: Double

                // An unknown type throws IllegalArgumentException, which the catches below do not
                // handle, so it leaves calcola.
                when (binding.tipoTermocoppieSpinner.selectedItem) {
                    TipoTermocoppia.B -> {
                        y = ThermocoupleReference.B.emf(m)
                    }

                    TipoTermocoppia.E -> {
                        y = ThermocoupleReference.E.emf(m)
                    }

                    TipoTermocoppia.J -> {
                        y = ThermocoupleReference.J.emf(m)
                    }

                    TipoTermocoppia.K -> {
                        y = ThermocoupleReference.K.emf(m)
                    }

                    TipoTermocoppia.N -> {
                        y = ThermocoupleReference.N.emf(m)
                    }

                    TipoTermocoppia.R -> {
                        y = ThermocoupleReference.R.emf(m)
                    }

                    TipoTermocoppia.S -> {
                        y = ThermocoupleReference.S.emf(m)
                    }

                    TipoTermocoppia.T -> {
                        y = ThermocoupleReference.T.emf(m)
                    }

                    else -> {
                        throw IllegalArgumentException(
                            "Posizione spinner tipo termocoppia non gestita: ${binding.tipoTermocoppieSpinner.selectedItemPosition}"
                        )
                    }
                }

                // The EMF is followed by the millivolt unit string.
                risultato = "%s %s".format(
                    NumberFormatter.format(3, 0, y), getString(R.string.unit_millivolt)
                )
            } else if (descrizioneOpzione == TipoCalcoloTermocoppia.TEMPERATURA) {
                val mv: Double

                // Here x is used directly as the voltage, and the returned value, held in mv, is
                // displayed as Celsius.
                when (binding.tipoTermocoppieSpinner.selectedItem) {
                    TipoTermocoppia.B -> {
                        mv = ThermocoupleReference.B.temperature(x)
                    }

                    TipoTermocoppia.E -> {
                        mv = ThermocoupleReference.E.temperature(x)
                    }

                    TipoTermocoppia.J -> {
                        mv = ThermocoupleReference.J.temperature(x)
                    }

                    TipoTermocoppia.K -> {
                        mv = ThermocoupleReference.K.temperature(x)
                    }

                    TipoTermocoppia.N -> {
                        mv = ThermocoupleReference.N.temperature(x)
                    }

                    TipoTermocoppia.R -> {
                        mv = ThermocoupleReference.R.temperature(x)
                    }

                    TipoTermocoppia.S -> {
                        mv = ThermocoupleReference.S.temperature(x)
                    }

                    TipoTermocoppia.T -> {
                        mv = ThermocoupleReference.T.temperature(x)
                    }

                    else -> {
                        throw IllegalArgumentException(
                            "Posizione spinner tipo termocoppia non gestita: ${binding.tipoTermocoppieSpinner.selectedItemPosition}"
                        )
                    }
                }

                // The three result lines show mv with the Celsius unit, then f and k with the
                // Fahrenheit and Kelvin units.
                val f = ToastUtils.toFahrenheit(mv)
                val k = ToastUtils.toKelvin(mv)
                risultato = "%s %s\n%s %s\n%s %s".format(
                    NumberFormatter.format(1, 0, mv), getString(R.string.unit_gradi_celsius),
                    NumberFormatter.format(1, 0, f), getString(R.string.unit_gradi_fahrenheit),
                    NumberFormatter.format(1, 0, k), getString(R.string.unit_gradi_kelvin)
                )
            } else {
                // Any other mode throws an uncaught IllegalArgumentException, as in the type
                // dispatch.
                throw IllegalArgumentException(
                    "Posizione spinner calcola non gestita: ${binding.calcolaSpinner.selectedItemPosition}"
                )
            }

            // The text is set before animateIn, so the animation shows the new value.
            binding.risultatoTextview.text = risultato
            animationRisultati.animateIn(binding.scrollView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.animateOut()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.animateOut()
        }
        return false
    }

    companion object {
        /**
         * Bundle key for the unit spinner's selected position.
         */
        private const val INDICE_UMISURA_INPUT = "INDICE_UMISURA_INPUT"
    }


}
