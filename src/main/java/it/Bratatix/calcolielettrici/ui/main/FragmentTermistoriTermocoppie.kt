/*
 * Converts between thermocouple temperature and voltage. onCreateView looks up each view by hand
 * and stores them in a binding that lives only until onDestroyView. onViewCreated fills the
 * quantity and thermocouple-type spinners and wires the button to performCalculation.
 * performCalculation reads the number, picks the CableData function for the selected type and
 * direction, and writes the formatted result with an animation. The unit spinner gets its items in
 * onResume, and its selection is restored from the saved bundle after a delay. createPdf reads the
 * same views to build the export.
 */
package it.Bratatix.calcolielettrici.ui.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import binding.FragmentConversioneTensioneBinding
import app.enums.TipoGrandezza
import calcoli.TipoTermocoppia
import utils.TemperatureConverter
import guide.GuideContent
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.androidutils.unit.UmisuraTemperatura
import pdf.PdfBuilder
import columns.ColumnWidths
import table.TableBuilder
import calc.CableData

class FragmentTermistoriTermocoppie : GeneralFragmentCalcolo() {
    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` uses below assume the view
     * exists, while delayed callbacks use safe calls.
     */
    private var binding: FragmentConversioneTensioneBinding? = null
    /**
     * Must be set in onViewCreated before performCalculation runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var animationRisultati: ResultAnimator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout is not attached here; the returned view is attached by the fragment
        // machinery.
        val view = inflater.inflate(
            R.layout.fragment_termistori_termocoppie,
            container, false
        )

        // Id of the view being looked up, reported if it is missing
        var id = R.id.calcola_button
        // The lookups are chained so the first null stops the chain, leaving id on the missing
        // view for the exception at the end.
        val buttonCalcola = ViewBindings.findChildViewById<Button>(view, id)
        if (buttonCalcola != null) {
            id = R.id.calcola_spinner
            val spinnerCalcola = ViewBindings.findChildViewById<TypedSpinner>(view, id)
            if (spinnerCalcola != null) {
                id = R.id.input_edittext
                val inputEdittext = ViewBindings.findChildViewById<EditText>(view, id)
                if (inputEdittext != null) {
                    id = R.id.input_textview
                    val labelInput = ViewBindings.findChildViewById<TextView>(view, id)
                    if (labelInput != null) {
                        id = R.id.risultato_textview
                        val textRisultato = ViewBindings.findChildViewById<TextView>(view, id)
                        if (textRisultato != null) {
                            // The layout root must be a ScrollView or this cast throws
                            // ClassCastException; the same object is passed as both the binding
                            // root and its scroll view.
                            val scrollView = view as ScrollView
                            id = R.id.tipo_spinner
                            val spinnerTipo = ViewBindings.findChildViewById<TypedSpinner>(view, id)
                            if (spinnerTipo != null) {
                                id = R.id.tipo_textview
                                val labelTipo = ViewBindings.findChildViewById<TextView>(view, id)
                                if (labelTipo != null) {
                                    id = R.id.umisura_spinner
                                    val spinnerUnita = ViewBindings.findChildViewById<TypedSpinner>(view, id)
                                    if (spinnerUnita != null) {
                                        // Arguments are positional, so their order must match the
                                        // binding constructor's parameter order exactly.
                                        binding = FragmentConversioneTensioneBinding(
                                            scrollView, buttonCalcola, spinnerCalcola, inputEdittext, labelInput,
                                            textRisultato, scrollView, spinnerTipo, labelTipo, spinnerUnita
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
        // getResourceName gives the qualified name in the form package:type/entry, which is more
        // readable than the raw integer id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the views; any pending Handler callbacks then find null
        // through their safe calls and do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animationRisultati = ResultAnimator(binding!!.textRisultato).also { it.start() }

        // The spread operator turns the enum array into the vararg that setItems expects.
        binding!!.spinnerCalcola.setItems(
            *TipoGrandezza.values()
        )
        binding!!.spinnerTipo.setItems(
            *TipoTermocoppia.values()
        )
        setupDecimalInput(binding!!.inputEdittext)
        // Only sets the keyboard's action key; no editor-action listener is attached in this
        // class.
        binding!!.inputEdittext.imeOptions = EditorInfo.IME_ACTION_DONE
        binding!!.buttonCalcola.setOnClickListener { performCalculation() }
        // Choosing a quantity moves focus back to the input field so the value can be typed
        // straight away.
        binding!!.spinnerCalcola.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                binding?.inputEdittext?.requestFocus()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // On first creation the unit index is 0; otherwise it comes from the bundle. Both run 500
        // ms later, so on the main looper they normally follow the setItems posted from onResume.
        if (savedInstanceState == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.spinnerUnita?.setSelection(0)
            }, 500)
        } else Handler(Looper.getMainLooper()).postDelayed({
            binding?.spinnerUnita?.setSelection(
                savedInstanceState.getInt(INDICE_UMISURA_INPUT)
            )
        }, 500)
    }

    /**
     * If the bundle has no key, getInt returns 0 on restore, so the first unit is selected.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state can be saved after the view is gone, when binding is null; this guard skips
        // the put in that case.
        if (view != null) {
            outState.putInt(
                INDICE_UMISURA_INPUT,
                binding!!.spinnerUnita.selectedItemPosition
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted rather than run inline, and repeated on each resume, so the unit list is rebuilt
        // from the current context every time.
        Handler(Looper.getMainLooper()).post {
            binding?.spinnerUnita?.setItems(TemperatureConverter.getUnitList(requireContext()))
        }
    }

    /**
     * A getter, so each access builds a new GuideContent rather than caching one.
     */
    override val helpPage get() = GuideContent().apply {
        descrizione = DescrizioneGuida(
            R.string.help_desc_termistori_termocoppie,
            R.string.tool_termistori_termocoppie
        )
        parametri = listOf(
            ParametroGuida(
                R.string.calcola,
                R.string.help_param_calcola
            ),
            ParametroGuida(
                R.string.typeoflabel,
                R.string.help_param_typeoflabel_input
            ),
            ParametroGuida(
                R.string.copper_resistance,
                R.string.help_termocoppia_b, 0,
                R.string.help_termocoppia_e, 0,
                R.string.help_termocoppia_j, 0,
                R.string.help_termocoppia_k, 0,
                R.string.help_termocoppia_n, 0,
                R.string.help_termocoppia_r, 0,
                R.string.help_termocoppia_s, 0,
                R.string.help_termocoppia_t
            )
        )
    }

    /**
     * Lets the base class trigger the same computation as the button.
     */
    override fun calculate(): Boolean = performCalculation()

    private fun performCalculation(): Boolean {
        hideKeyboard()
        // When shouldShowAction holds, the action is shown instead and nothing is computed; the
        // result stays as it was.
        if (shouldShowAction()) {
            showAction()
            return false
        }

        reloadActivity()

        try {
            // Only NessunParametroException and ParametroNonValidoException are caught below. The
            // IllegalArgumentException from an unhandled spinner item is not caught and propagates
            // to the caller.
            val t = binding!!.inputEdittext.doubleValue

            val out = when (binding!!.spinnerCalcola.selectedItem) {
                TipoGrandezza.TENSIONE -> {
                    // In this direction the input is a temperature in the selected unit. It is
                    // converted to the unit's base value before it reaches the CableData voltage
                    // functions.
                    val tempC = (binding!!.spinnerUnita.selectedItem as UmisuraTemperatura).toBaseUnit(t)

                    // Despite its name, tempT holds the voltage returned for the chosen
                    // thermocouple type.
                    val tempT = when (binding!!.spinnerTipo.selectedItem) {
                        TipoTermocoppia.B -> CableData.getVoltageB(tempC)
                        TipoTermocoppia.E -> CableData.getVoltageE(tempC)
                        TipoTermocoppia.J -> CableData.getVoltageJ(tempC)
                        TipoTermocoppia.K -> CableData.getVoltageK(tempC)
                        TipoTermocoppia.N -> CableData.getVoltageN(tempC)
                        TipoTermocoppia.R -> CableData.getVoltageR(tempC)
                        TipoTermocoppia.S -> CableData.getVoltageS(tempC)
                        TipoTermocoppia.T -> CableData.getVoltageT(tempC)
                        else -> throw IllegalArgumentException(
                            "Posizione spinner tipo termocoppia non gestita: ${binding!!.spinnerTipo.selectedItemPosition}"
                        )
                    }

                    "${formatNumero(3, 0, tempT)} ${
                    getString(R.string.volt
                    )}"
                }
                // In this direction the input is taken as a voltage and the unit spinner is not
                // read. The temperature from CableData is shown three times, with Fahrenheit and
                // Kelvin derived from it.
                TipoGrandezza.TEMPERATURA -> {
                    val tempV = when (binding!!.spinnerTipo.selectedItem) {
                        TipoTermocoppia.B -> CableData.getTemperatureFromVoltageB(t)
                        TipoTermocoppia.E -> CableData.getTemperatureFromVoltageE(t)
                        TipoTermocoppia.J -> CableData.getTemperatureFromVoltageJ(t)
                        TipoTermocoppia.K -> CableData.getTemperatureFromVoltageK(t)
                        TipoTermocoppia.N -> CableData.getTemperatureFromVoltageN(t)
                        TipoTermocoppia.R -> CableData.getTemperatureFromVoltageR(t)
                        TipoTermocoppia.S -> CableData.getTemperatureFromVoltageS(t)
                        TipoTermocoppia.T -> CableData.getTemperatureFromVoltageT(t)
                        else -> throw IllegalArgumentException(
                            "Posizione spinner tipo termocoppia non gestita: ${binding!!.spinnerTipo.selectedItemPosition}"
                        )
                    }

                    val tempF = TemperatureConverter.toFahrenheit(tempV)
                    val tempK = TemperatureConverter.toKelvin(tempV)

                    "${formatNumero(1, 0, tempV)} ${getString(R.string.thermometer_celsius)}\n" +
                            "${formatNumero(1, 0, tempF)} ${getString(R.string.thermometer_fahrenheit)}\n" +
                            "${formatNumero(1, 0, tempK)} ${getString(R.string.thermometer_kelvin)}"
                }
                else -> throw IllegalArgumentException(
                    "Posizione spinner calcola non gestita: ${binding!!.spinnerCalcola.selectedItemPosition}"
                )
            }

            // Written before the animation, so the animator reveals the new text.
            binding!!.textRisultato.text = out

            animationRisultati.show(binding!!.scrollView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParameterError()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterError(e)
        }

        // Reached only after a caught parameter error. The stale result is hidden and false tells
        // the caller nothing was computed.
        animationRisultati.hide()
        return false
    }

    /**
     * Reads live views through binding!!, so it must run while the view exists. The first table
     * has three columns: label, value and unit.
     */
    override fun createPdf(): PdfDocument? {
        val ctx = requireContext()
        return PdfBuilder(ctx).apply {
            setTitle(
                elemento.titolo
            )

            addTable(
                TableBuilder(
                    ColumnWidths(50, 30, 20)
                ).apply {
                    addRow(binding!!.labelTipo, binding!!.spinnerTipo)
                    addRow(binding!!.labelInput, binding!!.inputEdittext, binding!!.spinnerUnita)
                },
                30
            )

            addExportResultTable(
                TableBuilder(
                    ColumnWidths(50, 50)
                ).apply {
                    // The selected quantity sits beside its result, splitting the row 50/50.
                    addRow(binding!!.spinnerCalcola, binding!!.textRisultato)
                },
                35
            )
        }.export()
    }

    companion object {
        /**
         * Bundle key for the unit spinner index saved in onSaveInstanceState and read back in
         * onViewCreated.
         */
        private const val INDICE_UMISURA_INPUT = "INDICE_UMISURA_INPUT"
    }
}
