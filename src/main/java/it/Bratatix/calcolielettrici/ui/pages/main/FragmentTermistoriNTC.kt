/*
 * Computes, for an NTC thermistor, either its resistance at a given temperature or its temperature
 * at a given resistance, from a reference resistance at a reference temperature and a beta
 * constant. onCreateView builds the binding by hand, onViewCreated fills the spinners and wires
 * the button and quantity spinner, and onCalcolaSpinnerSelezioneCambiata swaps the input label,
 * unit list and keyboard to match the chosen quantity. calculate converts the reference values to
 * ohms and degrees Celsius, hands them to AtexConstants and writes the text into the result view,
 * while createPdfDocument copies the same views into tables. The binding is shared state that
 * exists only between onCreateView and onDestroyView. The input unit position is saved and put
 * back around each swap of the unit list.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.FragmentTermistoriNtcBinding
import android.text.InputType
import utils.ToastUtils
import electrical.AtexConstants
import formatting.NumberFormatter
import fragments.CalculatedQuantity
import guide.GuideContent
import utils.FragmentUtils
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import columns.ColumnWidths
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import app.core.Ohm
import app.core.Kiloohm
import app.core.Megaohm
import app.core.ResistanceScale
import app.core.DegreesCelsius
import app.core.FahrenheitUnit
import app.core.DegreesKelvin
import app.core.TemperatureUnit
import views.ViewUtils
import animation.ResultAnimator
import widgets.SpinnerItem

/**
 * Overrides the guide and PDF hooks of GeneralFragmentCalcolo and calls openBillingActivity,
 * showInterstitialAd and the message dialogs, none of which are declared in this class.
 */
class FragmentTermistoriNTC : GeneralFragmentCalcolo() {

    companion object {
        /**
         * Bundle key that keeps the position of the input unit spinner across recreation of the
         * fragment.
         */
        private const val BUNDLE_KEY_INDICE_UMISURA_INPUT =
            "BUNDLE_KEY_INDICE_UMISURA_INPUT"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Each binding!! below assumes the view
     * exists, while the posted callbacks check for null because they can run after the view is
     * gone.
     */
    var binding: FragmentTermistoriNtcBinding? = null
    /**
     * lateinit and assigned in onViewCreated, so calculate must not run before it; it shows and
     * hides the result area.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * Ohm, Kiloohm and Megaohm in this order. The reference resistance spinner uses this list, and
     * so does the input spinner when a temperature is computed, so saved input positions refer to
     * this order.
     */
    val resistanceUnits: List<SpinnerItem> = listOf(
        Ohm.instance,
        Kiloohm.instance,
        Megaohm.instance
    )

    /**
     * Celsius, Fahrenheit and Kelvin in this order, used by the reference temperature spinner and
     * by the input spinner when a resistance is computed.
     */
    val temperatureUnits: List<SpinnerItem> = listOf(
        DegreesCelsius.instance,
        FahrenheitUnit.instance,
        DegreesKelvin.instance
    )

    override fun isImperialMetricFragment(): Boolean {
        return calculate()
    }

    /**
     * Looks up each child through a chain of null checks and updates id before each lookup. The
     * binding is built and the root returned only when every view is found; otherwise control
     * falls through to the throw below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_termistori_ntc, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.at_textview
        val atTextview = ViewBindings.findChildViewById<TextView>(view, R.id.at_textview)
        if (atTextview != null) {
            id = R.id.beta_edittext
            val betaEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.beta_edittext)
            if (betaEdittext != null) {
                id = R.id.beta_textview
                val betaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.beta_textview)
                if (betaTextview != null) {
                    id = R.id.calcola_button
                    val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
                    if (calcolaButton != null) {
                        id = R.id.calcola_spinner
                        val calcolaSpinner =
                            ViewBindings.findChildViewById<TypedSpinner>(view, R.id.calcola_spinner)
                        if (calcolaSpinner != null) {
                            id = R.id.input_edittext
                            val inputEdittext =
                                ViewBindings.findChildViewById<EditText>(view, R.id.input_edittext)
                            if (inputEdittext != null) {
                                id = R.id.input_textview
                                val inputTextview =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.input_textview)
                                if (inputTextview != null) {
                                    id = R.id.res_temp_rif_edittext
                                    val resTempRifEdittext = ViewBindings.findChildViewById<EditText>(
                                        view,
                                        R.id.res_temp_rif_edittext
                                    )
                                    if (resTempRifEdittext != null) {
                                        id = R.id.risultato_textview
                                        val risultatoTextview = ViewBindings.findChildViewById<TextView>(
                                            view,
                                            R.id.risultato_textview
                                        )
                                        if (risultatoTextview != null) {
                                            // The inflated root must be a ScrollView, or this cast
                                            // throws ClassCastException before the binding is
                                            // built.
                                            val scrollView = view as ScrollView
                                            id = R.id.temp_rif_edittext
                                            val tempRifEdittext = ViewBindings.findChildViewById<EditText>(
                                                view,
                                                R.id.temp_rif_edittext
                                            )
                                            if (tempRifEdittext != null) {
                                                id = R.id.umisura_beta_textview
                                                val umisuraBetaTextview = ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.umisura_beta_textview
                                                )
                                                if (umisuraBetaTextview != null) {
                                                    id = R.id.umisura_input_spinner
                                                    val umisuraInputSpinner =
                                                        ViewBindings.findChildViewById<TypedSpinner>(
                                                            view,
                                                            R.id.umisura_input_spinner
                                                        )
                                                    if (umisuraInputSpinner != null) {
                                                        id = R.id.umisura_res_temp_rif_spinner
                                                        val umisuraResTempRifSpinner =
                                                            ViewBindings.findChildViewById<TypedSpinner>(
                                                                view,
                                                                R.id.umisura_res_temp_rif_spinner
                                                            )
                                                        if (umisuraResTempRifSpinner != null) {
                                                            id = R.id.umisura_temp_rif_spinner
                                                            val umisuraTempRifSpinner =
                                                                ViewBindings.findChildViewById<TypedSpinner>(
                                                                    view,
                                                                    R.id.umisura_temp_rif_spinner
                                                                )
                                                            if (umisuraTempRifSpinner != null) {
                                                                binding = FragmentTermistoriNtcBinding(
                                                                    scrollView, atTextview, betaEdittext,
                                                                    betaTextview, calcolaButton, calcolaSpinner,
                                                                    inputEdittext, inputTextview,
                                                                    resTempRifEdittext, risultatoTextview,
                                                                    scrollView, tempRifEdittext,
                                                                    umisuraBetaTextview, umisuraInputSpinner,
                                                                    umisuraResTempRifSpinner, umisuraTempRifSpinner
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. At that point id holds the id of that lookup,
        // so the message names the first view that is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Dropping the binding releases the destroyed view hierarchy, and callbacks posted earlier
     * then find null and do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The block is posted to the main looper, so it runs after the current pass. Re-applying the
     * quantity mode calls setItems on the input unit spinner, so its position is read first and
     * set back afterwards, and -1 (no binding) skips the restore. Example: in temperature mode
     * with Megaohm at position 2, the mode method selects Ohm and the restore puts position 2
     * back.
     */
    override fun onResume() {
        super.onResume()
        Handler(Looper.getMainLooper()).post {
            val indiceUmisuraInput = binding?.umisuraInputSpinner?.selectedItemPosition ?: -1
            onCalcolaSpinnerSelezioneCambiata()
            if (indiceUmisuraInput >= 0) binding?.umisuraInputSpinner?.setSelection(indiceUmisuraInput)
        }
    }

    /**
     * Saves only while a view exists, because binding!! would throw without one; onViewCreated
     * reads the position back after a 500 ms delay.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view != null) {
            outState.putInt(
                BUNDLE_KEY_INDICE_UMISURA_INPUT,
                binding!!.umisuraInputSpinner.selectedItemPosition
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator wraps the result text view, so the result area can be shown only after the
        // binding exists.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)

        animationRisultati.reset()

        FragmentUtils.registerEditTexts(
            this,
            binding!!.resTempRifEdittext,
            binding!!.tempRifEdittext,
            binding!!.betaEdittext,
            binding!!.inputEdittext
        )

        // The input field accepts a minus sign from the start, because in resistance mode it holds
        // a temperature, which can be below zero.
        ViewUtils.enableNegativeNumbers(binding!!.inputEdittext)

        // Fills the quantity spinner with every CalculatedQuantity value, but
        // onCalcolaSpinnerSelezioneCambiata and calculate handle only RESISTENZA and TEMPERATURA
        // and throw IllegalArgumentException for any other value.
        binding!!.calcolaSpinner.setItems(*CalculatedQuantity.values())
        binding!!.umisuraResTempRifSpinner.setItems(resistanceUnits)
        // The reference resistance defaults to kiloohm.
        binding!!.umisuraResTempRifSpinner.setSelection(Kiloohm.instance)
        binding!!.umisuraTempRifSpinner.setItems(temperatureUnits)

        binding!!.calcolaButton.setOnClickListener { calculate() }
        // Each change of the computed quantity swaps the input label, unit list and keyboard
        // before the next calculation reads them.
        binding!!.calcolaSpinner.setOnItemSelectedListener { onCalcolaSpinnerSelezioneCambiata() }

        applyEdgeToEdgeInsets(binding!!.root)

        // On a fresh start the quantity mode is applied after 500 ms. On a restore, the saved
        // input unit position is set after 500 ms instead, which lands after the undelayed post in
        // onResume has already swapped the unit list, so the saved unit is the one left selected.
        if (savedInstanceState == null)
            Handler(Looper.getMainLooper()).postDelayed({ onCalcolaSpinnerSelezioneCambiata() }, 500)
        else
            Handler(Looper.getMainLooper()).postDelayed({
                // The fragment may have lost its view during the delay, and binding is then null.
                if (binding != null) {
                    binding!!.umisuraInputSpinner.setSelection(savedInstanceState.getInt(BUNDLE_KEY_INDICE_UMISURA_INPUT))
                }
            }, 500)
    }

    /**
     * The input is a temperature when the resistance is computed and a resistance otherwise: its
     * label, units and sign follow the quantity chosen. Posted and delayed calls can come after
     * onDestroyView, so a missing view ends it.
     */
    private fun onCalcolaSpinnerSelezioneCambiata() {
        val b = binding ?: return
        when (b.calcolaSpinner.selectedItem) {
            CalculatedQuantity.RESISTENZA -> {
                b.inputTextview.setText(R.string.temperatura)
                b.umisuraInputSpinner.setItems(temperatureUnits)
                // Signed decimal keyboard, since a temperature in Celsius or Fahrenheit can be
                // negative.
                b.inputEdittext.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                ViewUtils.enableSignedInput(b.inputEdittext)
            }
            CalculatedQuantity.TEMPERATURA -> {
                b.inputTextview.setText(R.string.resistenza)
                b.umisuraInputSpinner.setItems(resistanceUnits)
                // The input resistance defaults to ohm, and onResume or the restore in
                // onViewCreated may then replace this with a saved position.
                b.umisuraInputSpinner.setSelection(Ohm.instance)
                // No signed flag here, so the keyboard offers no minus sign when the input is a
                // resistance.
                b.inputEdittext.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: ${b.calcolaSpinner.getSelectedText()}")
        }
    }

    /**
     * Builds the help content from one description text and four parameters. The reference
     * parameter is constructed with 0 and then given the literal name xΩ @ y°C, with its text set
     * afterwards.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.resIdTesti = intArrayOf(R.string.guida_ntc)
        guida.description = descrizione
        val parametroResistenza = ParametroGuida(
            R.string.resistenza,
            intArrayOf(R.string.guida_resistenza_funzione_temperatura)
        )
        val parametroTemperatura = ParametroGuida(
            R.string.temperatura,
            intArrayOf(R.string.guida_temperatura_funzione_resistenza)
        )
        val parametroRiferimento = ParametroGuida(0)
        parametroRiferimento.nome = "x\u03a9 @ y\u00b0C"
        parametroRiferimento.resIdTesti = intArrayOf(R.string.guida_resistenza_temp_riferimento)
        guida.parameters = listOf(
            parametroResistenza,
            parametroTemperatura,
            parametroRiferimento,
            ParametroGuida(R.string.costante_beta, intArrayOf(R.string.guida_costante_beta)),
        )
        return guida
    }

    /**
     * Returns true only when a result was written and shown. The reference resistance and
     * temperature are converted to ohms and Celsius, and the input is converted with the unit in
     * its own spinner, so the AtexConstants calls get values in those units whatever the user
     * picked.
     */
    fun calculate(): Boolean {
        FragmentUtils.cleanFocus(this)

        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        // The ad is shown before any input is read, so it appears even when reading the inputs
        // then fails.
        showInterstitialAd()

        return try {
            // NessunParametroException and ParametroNonValidoException thrown anywhere in this
            // block reach the catches below, which hide the result and show a message; other
            // exceptions are not caught here.
            val valoreInput = ViewUtils.getDouble(binding!!.inputEdittext)
            val costanteBeta = ViewUtils.getDouble(binding!!.betaEdittext)
            val sistemaUnitaMisura =
                binding!!.umisuraResTempRifSpinner.selectedItem as ResistanceScale
            val resistenzaRiferimentoOhm =
                sistemaUnitaMisura.toOhm(ViewUtils.getDouble(binding!!.resTempRifEdittext))
            val sistemaUnitaMisuraTemperatura =
                binding!!.umisuraTempRifSpinner.selectedItem as TemperatureUnit
            val temperaturaRiferimentoGradi =
                sistemaUnitaMisuraTemperatura.toCelsius(ViewUtils.getDouble(binding!!.tempRifEdittext))

            when (binding!!.calcolaSpinner.selectedItem) {
                CalculatedQuantity.RESISTENZA -> {
                    // The input spinner holds temperature units here only because the quantity
                    // listener loaded temperatureUnits for this mode.
                    val sistemaUnitaMisuraTemperaturaRisultato = (binding!!.umisuraInputSpinner
                        .selectedItem) as TemperatureUnit
                    val temperaturaGradi =
                        sistemaUnitaMisuraTemperaturaRisultato.toCelsius(valoreInput)

                    val risultato = AtexConstants.ntcResistance(
                        resistenzaRiferimentoOhm,
                        temperaturaRiferimentoGradi,
                        costanteBeta,
                        temperaturaGradi
                    )

                    binding!!.risultatoTextview.text = ConfiguredWidget(requireContext(), 5).format(3, risultato)
                }

                CalculatedQuantity.TEMPERATURA -> {
                    val sistemaUnitaMisuraResistenza =
                        binding!!.umisuraInputSpinner.selectedItem as ResistanceScale
                    // The input resistance goes through the same toOhm conversion as the reference
                    // one, so both reach ntcTemperature in ohms.
                    val resistenzaOhm = sistemaUnitaMisuraResistenza.toOhm(valoreInput)

                    val risultato = AtexConstants.ntcTemperature(
                        resistenzaRiferimentoOhm,
                        temperaturaRiferimentoGradi,
                        costanteBeta,
                        resistenzaOhm
                    )

                    // A computed temperature is shown in Celsius, Fahrenheit and Kelvin, one per
                    // line, each number followed by its unit string.
                    val risultatoFahrenheit = ToastUtils.celsiusToFahrenheit(risultato)
                    val risultatoKelvin = ToastUtils.celsiusToKelvin(risultato)
                    "%s %s\n%s %s\n%s %s".format(
                        NumberFormatter.format(1, 0, risultato),
                        getString(R.string.unit_gradi_celsius),
                        NumberFormatter.format(1, 0, risultatoFahrenheit),
                        getString(R.string.unit_gradi_fahrenheit),
                        NumberFormatter.format(1, 0, risultatoKelvin),
                        getString(R.string.unit_gradi_kelvin)
                    ).also { binding!!.risultatoTextview.text = it }
                }

                else ->
                    throw IllegalArgumentException(
                        "Posizione spinner calcola non gestita: " + binding!!.calcolaSpinner.selectedItemPosition
                    )
            }

            // The result area is shown only after its text has been set for either quantity.
            animationRisultati.show(binding!!.risultatoScrollview)
            true
        } catch (e: NessunParametroException) {
            // Hiding the result area on failure keeps an earlier result from staying on screen
            // next to inputs that no longer match it.
            showMissingParametersMessage()
            animationRisultati.hide()
            false
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hide()
            false
        }
    }

    /**
     * Lays out three tables from the live views: the reference row, then the beta and input rows,
     * then the chosen quantity beside its result. The column widths of each table add up to 100: 5
     * × 20, 50 + 30 + 20 and 50 + 50.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfDocumentBuilder = PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)

            val largezza = ColumnWidths(intArrayOf(20, 20, 20, 20, 20))
            val table = PdfTable(largezza)
            // The row reads as the reference resistance, its unit, the at label, the reference
            // temperature and its unit, which matches the five equal columns.
            table.addRow(
                binding!!.resTempRifEdittext,
                binding!!.umisuraResTempRifSpinner,
                binding!!.atTextview,
                binding!!.tempRifEdittext,
                binding!!.umisuraTempRifSpinner
            )

            addTable(table, 30)
        }

        // The builder returned by apply already holds the title and the reference table, so the
        // remaining tables follow it in order.
        val pdfTableParameters = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        pdfTableParameters.addRow(
            binding!!.betaTextview,
            binding!!.betaEdittext,
            binding!!.umisuraBetaTextview
        )
        // The input row takes its label and unit from views that onCalcolaSpinnerSelezioneCambiata
        // swaps, so it follows the current mode.
        pdfTableParameters.addRow(
            binding!!.inputTextview,
            binding!!.inputEdittext,
            binding!!.umisuraInputSpinner
        )
        pdfDocumentBuilder.addTable(pdfTableParameters, 0)

        val pdfTable = PdfTable(ColumnWidths(intArrayOf(50, 50)))
        pdfTable.addRow(
            binding!!.calcolaSpinner,
            binding!!.risultatoTextview
        )

        pdfDocumentBuilder.addTable(pdfTable, 30)
        // The footer is added after all tables, and build then turns the builder into the finished
        // PdfDocument.
        pdfDocumentBuilder.addFooter()
        return pdfDocumentBuilder.build()
    }
}
