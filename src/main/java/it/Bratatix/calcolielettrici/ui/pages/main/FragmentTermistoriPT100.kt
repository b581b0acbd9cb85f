/*
 * Converts between a resistance-temperature sensor's resistance and its temperature, for the PT,
 * NI and CU sensor types, given the sensor's resistance at 0 degrees. onCreateView inflates the
 * layout and builds the binding by hand, and onViewCreated fills the spinners and wires the
 * listeners. Changing the quantity in calcolaSpinner calls updateSpinners, which swaps the input
 * label, the unit choices and the keyboard type. The calculate button runs tryCalculate, which
 * converts the input to Celsius or ohms, dispatches on the sensor type and writes the result. The
 * binding is shared state that is valid only between onCreateView and onDestroyView, and the
 * selected unit index is saved and reapplied because updateSpinners repopulates that spinner.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FragmentTermistoriPt100Binding
import columns.ColumnWidths
import temperature.toFahrenheit
import temperature.toKelvin
import fragments.CalculatedQuantity
import enums.TipoSensore
import utils.FragmentUtils
import views.ViewUtils
import formatting.NumberFormatter
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import app.core.FahrenheitUnit
import app.core.DegreesKelvin
import app.core.Ohm
import app.core.DegreesCelsius
import app.core.Kiloohm
import app.core.Milliohm
import app.core.ResistanceScale
import app.core.TemperatureUnit
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import sensori.pt100toTemperatura
import sensori.niToTemperatura
import sensori.resistenzaPT100fromTemperatura
import sensori.resistenzaNifromTemperatura
import sensori.resistenzaSensoreCutemperatura
import pdf.PdfTable
import views.readDouble

class FragmentTermistoriPT100 : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! in this class assumes it
     * is called within that window.
     */
    private var binding: FragmentTermistoriPt100Binding? = null
    /**
     * Created in onViewCreated; tryCalculate shows it on success and cleans it on failure, so a
     * calculation before onViewCreated would hit an uninitialized lateinit.
     */
    private lateinit var animationRisultati: ResultAnimator

    /**
     * Builds a PDF with the title, then a three-column table of input rows (label, value, unit),
     * then a two-column table pairing the calculated quantity with the result text.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)
            PdfTable(ColumnWidths(50, 30, 20)).apply {
                binding!!.run {
                    addRow(tipoTextview, tipoSpinner)
                    addRow(resistenza0gradiTextview, resistenza0gradiEdittext, umisuraResistenza0gradiTextview)
                    addRow(inputTextview, inputEdittext, umisuraInputSpinner)
                }
            }.also {
                // Added inside the builder's apply, so the input table comes before the result
                // table added below.
                addTable(it, 30)
            }
        }

        val table = PdfTable(ColumnWidths(50, 50)).apply {
            binding!!.run {
                addRow(calcolaSpinner, risultatoTextview)
            }
        }
        builder.addTable(table)
        return builder.build()
    }

    /**
     * Supplies the help content: one description and four parameter entries, where the type entry
     * carries one text for each of the PT, NI and CU sensors that tryCalculate handles.
     */
    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            descrizione = DescrizioneGuida(R.string.guida_termo_resistenze)
            parametri = listOf(
                ParametroGuida(
                    R.string.resistenza, R.string.guida_resistenza_funzione_temperatura
                ),
                ParametroGuida(
                    R.string.temperatura, R.string.guida_temperatura_funzione_resistenza
                ),
                ParametroGuida(
                    R.string.tipo, R.string.guida_sensori_pt, R.string.guida_sensori_ni,
                    R.string.guida_sensori_cu
                ),
                ParametroGuida(
                    R.string.resistenza_0gradi, R.string.guida_resistenza_0_gradi
                ),
            )
        }
    }

    /**
     * Returns true only when a result was written and animated in. It returns false when the
     * billing activity is opened or when a NessunParametroException or ParametroNonValidoException
     * is caught; any other exception, including the IllegalArgumentException branches, propagates.
     */
    fun tryCalculate(): Boolean {
        FragmentUtils.hideKeyboard(this)
        // When this flag is true, the billing screen opens and nothing is read or computed, and no
        // ad is shown.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            binding!!.run {
                // Both fields are read before branching; the second holds a temperature or a
                // resistance depending on calcolaSpinner.
                val res0gradi = resistenza0gradiEdittext.readDouble()
                val resSensore = inputEdittext.readDouble()

                when (calcolaSpinner.selectedItem) {
                    CalculatedQuantity.RESISTENZA -> {
                        // Relies on updateSpinners having filled umisuraInputSpinner with
                        // TemperatureUnit items for this mode; the value is normalised to Celsius
                        // before the sensor functions see it.
                        val temperatura =
                            (umisuraInputSpinner.selectedItem as TemperatureUnit).toCelsius(resSensore)
                        // The safe cast turns an unexpected item into null, which falls to the
                        // else branch and throws.
                        val res = when (tipoSpinner.selectedItem as? TipoSensore) {
                            TipoSensore.PT -> {
                                res0gradi.resistenzaPT100fromTemperatura(temperatura)
                            }
                            TipoSensore.NI -> {
                                res0gradi.resistenzaNifromTemperatura(temperatura)
                            }
                            TipoSensore.CU -> {
                                res0gradi.resistenzaSensoreCutemperatura(temperatura)
                            }
                            else -> throw IllegalArgumentException(
                                "Posizione spinner tipo non gestita: ${tipoSpinner.getSelectedText()}"
                            )
                        }
                        risultatoTextview.text = ConfiguredWidget(requireContext(), 5).format(3, res)
                    }
                    CalculatedQuantity.TEMPERATURA -> {
                        // Relies on updateSpinners having put ResistanceScale items in the unit
                        // spinner for this mode; the input is normalised to ohms before the
                        // inversion.
                        val resistenza = (umisuraInputSpinner.selectedItem as ResistanceScale).toOhm(
                            resSensore
                        )
                        val tempC = when (tipoSpinner.selectedItem as? TipoSensore) {
                            TipoSensore.PT -> {
                                res0gradi.pt100toTemperatura(resistenza)
                            }
                            TipoSensore.NI -> {
                                res0gradi.niToTemperatura(resistenza)
                            }
                            TipoSensore.CU -> {
                                // Only the CU branch validates here. Both values must be positive
                                // because the formula divides by res0gradi. For example, R0 = 100
                                // and R = 142.8 gives (1.428 - 1) / 0.00428 = 100 °C, and R =
                                // 95.72 gives -10 °C.
                                if (res0gradi <= 0.0) {
                                    throw ParametroNonValidoException(res0gradi, R.string.resistenza_0gradi)
                                }
                                if (resistenza <= 0.0) {
                                    throw ParametroNonValidoException(resistenza, R.string.resistenza)
                                }
                                // Inverse of the linear model R = R0 * (1 + 0.00428 * T)
                                (resistenza / res0gradi - 1) / 0.00428
                            }
                            else -> throw IllegalArgumentException(
                                "Posizione spinner tipo non gestita: ${tipoSpinner.getSelectedText()}"
                            )
                        }
                        // The Celsius result is also converted to Fahrenheit and Kelvin, and the
                        // output shows three lines, each a value followed by its unit string.
                        val tempF = tempC.toFahrenheit()
                        val tempK = tempC.toKelvin()
                        risultatoTextview.text = String.format(
                            "%s %s\n%s %s\n%s %s",
                            NumberFormatter.format(1, 0, tempC),
                            getString(R.string.unit_gradi_celsius),
                            NumberFormatter.format(1, 0, tempF),
                            getString(R.string.unit_gradi_fahrenheit),
                            NumberFormatter.format(1, 0, tempK),
                            getString(R.string.unit_gradi_kelvin)
                        )
                    }
                    else -> throw IllegalArgumentException(
                        "Posizione spinner calcola non gestita: ${calcolaSpinner.selectedItemPosition}"
                    )
                }
            }
            // Runs only after risultatoTextview has been set in one of the branches above.
            animationRisultati.show(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }
        // Reached only through the two catch blocks, so a result from an earlier calculation is
        // cleared instead of being left beside invalid input.
        animationRisultati.clean()
        return false
    }

    /**
     * Delegates to tryCalculate, so the returned value is whether the calculation succeeded.
     */
    override fun isImperialMetricFragment(): Boolean {
        return tryCalculate()
    }

    /**
     * Reconfigures the input row for the selected quantity. Because setItems replaces the unit
     * list, callers that want to keep the user's unit must read the index before this call and
     * reapply it afterwards.
     */
    fun updateSpinners() {
        binding!!.run {
            when (calcolaSpinner.selectedItem) {
                CalculatedQuantity.RESISTENZA -> {
                    inputTextview.setText(R.string.temperatura)
                    // Temperature mode allows a minus sign, because readings below zero are valid
                    // in Celsius and Fahrenheit.
                    umisuraInputSpinner.setItems(DegreesCelsius.instance, FahrenheitUnit.instance, DegreesKelvin.lazyInstance.value)
                    inputEdittext.inputType = InputType.TYPE_CLASS_NUMBER or
                            InputType.TYPE_NUMBER_FLAG_DECIMAL or
                            InputType.TYPE_NUMBER_FLAG_SIGNED
                    ViewUtils.enableSignedInput(inputEdittext)
                }
                CalculatedQuantity.TEMPERATURA -> {
                    inputTextview.setText(R.string.resistenza)
                    // Resistance mode offers three scales with Ohm preselected, and its input type
                    // has no signed flag.
                    umisuraInputSpinner.setItems(Milliohm.instance, Ohm.instance, Kiloohm.instance)
                    umisuraInputSpinner.setSelection(Ohm.instance)
                    inputEdittext.inputType = InputType.TYPE_CLASS_NUMBER or
                            InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                else -> throw IllegalArgumentException(
                    "Posizione spinner calcola non gestita: ${calcolaSpinner.getSelectedText()}"
                )
            }
        }
    }

    /**
     * Inflates the layout and assembles the binding from looked-up children, so a missing ID fails
     * immediately with its resource name instead of failing later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_termistori_pt100, container, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val calcolaButton = requireChild<Button>(R.id.calcola_button)
        val calcolaSpinner = requireChild<TypedSpinner>(R.id.calcola_spinner)
        val inputEdittext = requireChild<EditText>(R.id.input_edittext)
        val inputTextview = requireChild<TextView>(R.id.input_textview)
        val resistenza0gradiEdittext = requireChild<EditText>(R.id.resistenza_0gradi_edittext)
        val resistenza0gradiTextview = requireChild<TextView>(R.id.resistenza_0gradi_textview)
        val risultatoTextview = requireChild<TextView>(R.id.risultato_textview)
        // The layout root must be a ScrollView, or this cast throws. It is passed to the binding
        // both as root and as scrollview.
        val scrollview = view as ScrollView
        val tipoSpinner = requireChild<TypedSpinner>(R.id.tipo_spinner)
        val tipoTextview = requireChild<TextView>(R.id.tipo_textview)
        val umisuraInputSpinner = requireChild<TypedSpinner>(R.id.umisura_input_spinner)
        val umisuraResistenza0gradiTextview = requireChild<TextView>(R.id.umisura_resistenza_0gradi_textview)

        return FragmentTermistoriPt100Binding(
            scrollview, calcolaButton, calcolaSpinner, inputEdittext, inputTextview, resistenza0gradiEdittext,
            resistenza0gradiTextview, risultatoTextview, scrollview, tipoSpinner, tipoTextview,
            umisuraInputSpinner, umisuraResistenza0gradiTextview
        )
            .also { binding = it }
            .root
    }

    /**
     * Drops the view references so the fragment does not keep them after the view is gone; any
     * later binding!! would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Posted to the main looper so it runs after the current pass. The unit index is captured
     * before updateSpinners replaces the items and is then reapplied, which also overrides the Ohm
     * default set in resistance mode.
     */
    override fun onResume() {
        super.onResume()
        Handler(Looper.getMainLooper()).post {
            val indiceUmisuraInput = binding!!.umisuraInputSpinner.selectedItemPosition
            updateSpinners()
            binding!!.umisuraInputSpinner.setSelection(indiceUmisuraInput)
        }
    }

    /**
     * Guarded on view because binding is null once the view is destroyed, while state can still be
     * saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view != null) {
            binding!!.run {
                outState.putInt(INDICE_UMISURA_INPUT, umisuraInputSpinner.selectedItemPosition)
            }
        }
    }

    /**
     * Order matters here: the animator must exist before any calculation, and calcolaSpinner needs
     * its items before updateSpinners reads its selection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            animationRisultati = ResultAnimator(risultatoTextview)
            animationRisultati.reset()

            ViewUtils.setupDecimalInput(resistenza0gradiEdittext)
            ViewUtils.enableSignedInput(inputEdittext)

            FragmentUtils.setupEditTextActions(this@FragmentTermistoriPT100, resistenza0gradiEdittext, inputEdittext)

            // The list is filled from CalculatedQuantity entries; the branches in this class
            // handle RESISTENZA and TEMPERATURA, and any other entry throws.
            calcolaSpinner.setItems(*CalculatedQuantity.entries.toTypedArray())
            calcolaSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    updateSpinners()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            tipoSpinner.setItems(*TipoSensore.entries.toTypedArray())
            calcolaButton.setOnClickListener { tryCalculate() }
            // Called directly so the input row matches the initial selection, without waiting for
            // a listener callback.
            updateSpinners()

            applyEdgeToEdgeInsets(root)

            // On a fresh start the input field gets focus after 500 ms. On a restore, the saved
            // unit index is reapplied after the same delay, later than the undelayed post in
            // onResume.
            if (savedInstanceState == null) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        inputEdittext.requestFocus()
                    }, 500
                )
            } else {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        val indiceUmisuraInput = savedInstanceState.getInt(INDICE_UMISURA_INPUT)
                        umisuraInputSpinner.setSelection(indiceUmisuraInput)
                    }, 500
                )
            }
        }
    }

    companion object {
        /**
         * Bundle key for the unit spinner position; onSaveInstanceState writes it and
         * onViewCreated reads it back.
         */
        private const val INDICE_UMISURA_INPUT = "INDICE_UMISURA_INPUT"
    }
}
