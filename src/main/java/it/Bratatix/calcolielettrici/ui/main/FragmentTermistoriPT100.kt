/*
 * Converts between a temperature-dependent resistor's resistance and its temperature for the
 * PT100, PTC and NTC sensor types, and shows the result on screen and in a PDF. onCreateView binds
 * the views by hand, and onViewCreated fills the mode, sensor and unit spinners. Choosing a mode
 * makes updateInputUi swap the unit list and input type for the field that will be read. calculate
 * reads the reference resistance and the input, converts the input to ohms or Celsius with the
 * selected unit, calls the CableData formula for the chosen sensor and writes the text into
 * risultato. The selected unit position is saved with the instance state and restored before a
 * recalculation.
 */
package it.Bratatix.calcolielettrici.ui.main

import units.ConversioneResistenza
import units.TemperaturaUnit
import unita.UnitaMilliohm
import unita.UnitaMegaohm
import formatting.NumberFormatter
import units.UnitaKiloohmMultipli
import units.TemperatureUnitB
import units.TemperatureUnitCompanion
import units.TemperatureScale

import export.PdfExporter

import columns.ColumnWidths

import utils.TemperatureConverter
import utils.configureNumericInput
import utils.configureSignedNumericInput
import utils.doubleValue
import utils.format
import utils.mostraProgressBarTemp
import utils.nascondiTastieraAvvio

import calc.CableData

import databinding.ConversioneVarUfBinding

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

import model.CalculationMode
import model.SensorType

import guide.GuideContent

import pdf.PdfBuilder

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner

import table.TableBuilder

import animation.ResultAnimator

/**
 * Fragment per calcolo della temperatura e della resistenza di termistori PT100 e termoresistenze.
 */
class FragmentTermistoriPT100 : GeneralFragmentCalcolo() {

    /**
     * Holds the views only between onCreateView and onDestroyView; clearing it there keeps the
     * fragment from holding on to a destroyed view hierarchy.
     */
    private var _binding: ConversioneVarUfBinding? = null
    /**
     * Non-null accessor for the bound views; reading it before onCreateView or after onDestroyView
     * throws, which is why the delayed callbacks check _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Shows and hides the risultato text; it is created in onViewCreated, so calculate must not
     * run before that.
     */
    private lateinit var animationRisultati: ResultAnimator

    /**
     * Looks up each required child in turn, nested so that the first missing one stops the chain;
     * only when every view is found is the binding built and its root returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558624, container, false)
        // Updated before each lookup so that, on failure, it holds the ID whose view was not
        // found.
        var missingId = 2131362041
        val buttonCalcola = ViewBindings.findChildViewById<Button>(view, 2131362041)
        if (buttonCalcola != null) {
            missingId = 2131362042
            val opzioneCalcola = ViewBindings.findChildViewById<TypedSpinner>(view, 2131362042)
            if (opzioneCalcola != null) {
                missingId = 2131362886
                val inputEdittext = ViewBindings.findChildViewById<EditText>(view, 2131362886)
                if (inputEdittext != null) {
                    missingId = 2131362891
                    val etichetta2 = ViewBindings.findChildViewById<TextView>(view, 2131362891)
                    if (etichetta2 != null) {
                        missingId = 2131363402
                        val resistenza0gradiEdittext = ViewBindings.findChildViewById<EditText>(view, 2131363402)
                        if (resistenza0gradiEdittext != null) {
                            missingId = 2131363403
                            val etichetta1 = ViewBindings.findChildViewById<TextView>(view, 2131363403)
                            if (etichetta1 != null) {
                                missingId = 2131363481
                                val risultato = ViewBindings.findChildViewById<TextView>(view, 2131363481)
                                if (risultato != null) {
                                    // The inflated root must be a ScrollView; it is passed both as
                                    // the binding root and as the scrollView used to scroll to
                                    // results.
                                    val scrollView = view as ScrollView
                                    missingId = 2131363780
                                    val spinnerTipo = ViewBindings.findChildViewById<TypedSpinner>(view, 2131363780)
                                    if (spinnerTipo != null) {
                                        missingId = 2131363783
                                        val etichettaTipo = ViewBindings.findChildViewById<TextView>(view, 2131363783)
                                        if (etichettaTipo != null) {
                                            missingId = 2131363875
                                            val spinnerUMisura = ViewBindings.findChildViewById<TypedSpinner>(view,
                                                    2131363875)
                                            if (spinnerUMisura != null) {
                                                missingId = 2131363907
                                                val etichettaUMisura = ViewBindings.findChildViewById<TextView>(view,
                                                        2131363907)
                                                if (etichettaUMisura != null) {
                                                    _binding = ConversioneVarUfBinding(scrollView, buttonCalcola,
                                                            opzioneCalcola, inputEdittext, etichetta2,
                                                            resistenza0gradiEdittext, etichetta1, risultato,
                                                            scrollView, spinnerTipo, etichettaTipo, spinnerUMisura,
                                                            etichettaUMisura)
                                                    return binding.root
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
        // Reached only when a lookup returned null; the resource name makes the exception say
        // which view the layout lacks.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result starts hidden and is shown only by a successful calculate.
        animationRisultati = ResultAnimator(binding.risultato)
        animationRisultati.hideImmediately()

        configureNumericInput(binding.resistenza0gradiEdittext)
        // The reference resistance accepts unsigned numbers and the main input signed ones, since
        // in RESISTENZA mode it holds a temperature that can be below zero.
        configureSignedNumericInput(binding.inputEdittext)
        nascondiTastieraAvvio(this, binding.resistenza0gradiEdittext, binding.inputEdittext)

        // Every change of mode rebuilds the unit list and input type through updateInputUi; the
        // explicit call below sets them up for the initial selection.
        binding.opzioneCalcola.setItems(*CalculationMode.values())
        binding.opzioneCalcola.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateInputUi()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerTipo.setItems(*SensorType.values())
        binding.buttonCalcola.setOnClickListener { calculate() }
        updateInputUi()

        // On a fresh start the page is scrolled to the top after a short delay; on recreation the
        // saved unit position is reapplied and the calculation repeated, also deferred so it runs
        // after the setup done in this method.
        if (savedInstanceState == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.scrollView?.scrollTo(0, 0)
            }, 500)
        } else {
            // Ripristina l'unità di misura selezionata e ricalcola
            Handler(Looper.getMainLooper()).postDelayed({
                // The view may have been destroyed during the 500 ms wait, in which case nothing
                // is restored.
                if (_binding == null) return@postDelayed
                // Falls back to position 0 when the key is absent.
                binding.spinnerUMisura.setSelection(savedInstanceState.getInt(
                        INDICE_UMISURA_INPUT, 0))
                calculate()
            }, 500)
        }
    }

    /**
     * Matches the second label, the unit choices and the keyboard to the selected mode:
     * TEMPERATURA reads a resistance and RESISTENZA reads a temperature. Any other mode throws.
     */
    fun updateInputUi() {
        when (binding.opzioneCalcola.selectedItem) {
            CalculationMode.TEMPERATURA -> {
                binding.etichetta2.setText(2131953891)

                // Resistance units; in this mode calculate casts the selected item to
                // ConversioneResistenza, so each entry must implement it.
                binding.spinnerUMisura.setItems(UnitaMilliohm.getInstance(),
                        UnitaKiloohmMultipli.getInstance(),
                        UnitaMegaohm.getInstance()
                )
                // Preselects the kiloohm entry each time this mode is entered.
                binding.spinnerUMisura.setSelection(UnitaKiloohmMultipli.getInstance())

                // A resistance input takes decimals but no sign.
                binding.inputEdittext.inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            CalculationMode.RESISTENZA -> {
                binding.etichetta2.setText(2131954111)

                // Temperature units; in this mode calculate casts the selection to
                // TemperaturaUnit, so every entry must implement it.
                binding.spinnerUMisura.setItems(TemperatureUnitB.getInstance(),
                        TemperatureUnitCompanion.getInstance(),
                        TemperatureScale.instance
                )

                binding.inputEdittext.inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_SIGNED or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                // Applies the signed numeric setup again after the input type change above.
                configureSignedNumericInput(binding.inputEdittext)
            }
            else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: " +
                    binding.opzioneCalcola.selectedText)
        }
    }

    /**
     * Entry point used by the base class; it returns the same success flag as calculate.
     */
    override fun doCalculation(): Boolean {
        return calculate()
    }

    /**
     * Returns true only when a result was written and shown. Missing or invalid parameters are
     * reported and the result is hidden; an unhandled spinner value throws
     * IllegalArgumentException instead of being caught.
     */
    fun calculate(): Boolean {
        mostraProgressBarTemp(this)

        // When blocked, the inputs are not read and the result is not hidden.
        if (isCalculationBlocked()) {
            showCalculationBlocked()
            return false
        }

        // Errors from an earlier run are cleared before new ones can be shown.
        resetErrors()

        try {
            // r_0 is used in ohms as typed; only the second input passes through the selected
            // unit.
            val r_0 = binding.resistenza0gradiEdittext.doubleValue
            val r = binding.inputEdittext.doubleValue

            when (binding.opzioneCalcola.selectedItem) {
                CalculationMode.TEMPERATURA -> {
                    // Converts the input to ohms with the chosen unit before the sensor formula is
                    // applied.
                    val newR = (binding.spinnerUMisura.selectedItem
                            as ConversioneResistenza).toOhm(r)
                    val risDouble = when (binding.spinnerTipo.selectedItem as? SensorType) {
                        SensorType.PT100       -> CableData.temperaturePt100(r_0, newR)
                        SensorType.PTC         -> CableData.temperaturePtc(r_0, newR)
                        SensorType.NTC         -> {
                            // Both resistances must be positive. With r_0 = 100 and newR = 150,
                            // the linear model below gives (1.5 - 1) / 0.00428 ≈ 116.8, which is
                            // then treated as Celsius.
                            if (r_0 <= 0) throw ParametroNonValidoException(r_0, 2131953892)
                            if (newR <= 0) throw ParametroNonValidoException(newR, 2131953891)
                            // modello lineare: R = R0 * (1 + 0.00428 * T)
                            (((newR / r_0) - 1) / 0.00428)
                        }
                        else -> throw IllegalArgumentException("Posizione spinner tipo non gestita: " +
                                binding.spinnerTipo.selectedText)
                    }

                    // Each branch above yields Celsius; Kelvin and Fahrenheit are derived from it,
                    // so all three lines show the same temperature.
                    val ris2 = TemperatureConverter.celsiusToKelvin(risDouble)
                    val ris3 = TemperatureConverter.celsiusToFahrenheit(risDouble)
                    // Three lines, each value followed by its own label string, in the order
                    // Celsius, Kelvin, Fahrenheit.
                    binding.risultato.text = String.format("%s %s\n%s %s\n%s %s",
                            format(1, 0, risDouble), getString(2131954282),
                            format(1, 0, ris2), getString(2131954283),
                            format(1, 0, ris3), getString(2131954284)
                    )
                }
                CalculationMode.RESISTENZA -> {
                    // Converts the entered temperature to Celsius, the scale passed to the
                    // CableData resistance formulas.
                    val newTemp = (binding.spinnerUMisura.selectedItem as TemperaturaUnit).toCelsius(r)

                    val ris = when (binding.spinnerTipo.selectedItem as? SensorType) {
                        SensorType.PT100       -> CableData.resistancePt100(r_0, newTemp)
                        SensorType.PTC         -> CableData.resistancePtc(r_0, newTemp)
                        SensorType.NTC         -> CableData.resistanceNtc(r_0, newTemp)
                        else -> throw IllegalArgumentException("Posizione spinner tipo non gestita: " +
                                binding.spinnerTipo.selectedText)
                    }

                    // Formats the resistance for display; no unit is appended to this text here.
                    val ris2 = NumberFormatter(requireContext(), 5).format(
                            ris, 3)
                    binding.risultato.text = ris2
                }
                else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: " +
                        binding.opzioneCalcola.selectedItemPosition)
            }
            // Reached only after one of the mode branches has written risultato.
            animationRisultati.showResult(binding.scrollView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParameters()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameter(e)
        }

        // Only the two caught parameter errors arrive here.
        animationRisultati.hideResult()
        return false
    }

    /**
     * Reads the current widget contents, so it reflects whatever was last typed and calculated.
     * The first table lists sensor type, reference resistance and input with its unit; the second
     * pairs the mode with the result text.
     */
    override fun buildPdf(): PdfDocument {
        val pdf = PdfBuilder(requireContext())
        pdf.addTitle(getCalculationElement().title)

        // Column widths add up to 100, as do the second table's.
        val table = TableBuilder(ColumnWidths(50, 30, 20))
        table.addRow(binding.etichettaTipo, binding.spinnerTipo)
        table.addRow(binding.etichetta1, binding.resistenza0gradiEdittext, binding.etichettaUMisura)
        table.addRow(binding.etichetta2, binding.inputEdittext, binding.spinnerUMisura)
        pdf.addTable(table, 30)

        val table2 = TableBuilder(ColumnWidths(50, 50))
        table2.addRow(binding.opzioneCalcola, binding.risultato)
        return PdfExporter.addTableAndFinish(pdf, table2, 35, pdf)
    }

    /**
     * Built anew on each access. The first two parameter entries reuse the label texts set by
     * updateInputUi, and the last reuses the ID reported for an invalid r_0; the third carries
     * three description texts.
     */
    override val helpPage: GuideContent get() {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(intArrayOf(2131952979))
        guida.parametri = listOf(
                ParametroGuida(2131953891, intArrayOf(2131952901)),
                ParametroGuida(2131954111, intArrayOf(2131952953)),
                ParametroGuida(2131954163, intArrayOf(2131952928, 2131952927, 2131952926)),
                ParametroGuida(2131953892, intArrayOf(2131952899))
        )
        return guida
    }

    override fun onResume() {
        super.onResume()
        // Posted so that it runs after the resume pass has finished, leaving neither input focused
        // when the page reappears.
        Handler(Looper.getMainLooper()).post {
            binding.resistenza0gradiEdittext.clearFocus()
            binding.inputEdittext.clearFocus()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view check avoids reading binding when state is saved after onDestroyView; in that
        // case no position is stored and the restore falls back to 0.
        if(view != null)
            outState.putInt(INDICE_UMISURA_INPUT, binding.spinnerUMisura.selectedItemPosition)
    }

    companion object {
        /**
         * Bundle key for the selected position in spinnerUMisura.
         */
        private const val INDICE_UMISURA_INPUT = "INDICE_UMISURA_INPUT"
    }

}
