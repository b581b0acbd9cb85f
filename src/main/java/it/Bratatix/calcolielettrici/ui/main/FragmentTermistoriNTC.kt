/*
 * Computes either the resistance of an NTC thermistor at a given temperature or its temperature at
 * a given resistance, using a reference resistance, reference temperature and beta entered by the
 * user. A calculation-mode spinner decides which way the input field is read, and switching it
 * swaps the input unit spinner between temperature and resistance units. The calculate action
 * reads every field, converts values with each unit's toBaseUnit, calls the matching CableData
 * routine and reveals the result through a ResultAnimator. The same view bindings feed the PDF
 * report and the saved input-unit index, so all of them require a live view.
 */
package it.Bratatix.calcolielettrici.ui.main

import units.ConductorUnitsProvider
import units.TemperatureUnitC
import B1.TemperatureUnitD
import it.lannono.androidutils.unit.UmisuraResistenza
import it.lannono.androidutils.unit.UmisuraTemperatura
import unita.UnitaKiloohm
import unita.UnitaOhm
import unita.UnitaResistenzaBase
import support.ValueFormatter

import columns.ColumnWidths

import calc.CableData

import databinding.FragmentPortataConduttoriNudiCECBinding

import utils.TemperatureConverter
import utils.formatNumber
import S0.getDouble
import utils.hideKeyboard
import S0.setupInputs
import S0.setupLastEditText

import c1.TipoCalcolo

import guide.GuideContent

import pdf.PdfBuilder

import animation.ResultAnimator

import table.TableBuilder

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida

class FragmentTermistoriNTC : GeneralFragmentCalcolo() {

    /**
     * Built in onViewCreated around the result text and prepared there, before any showResult or
     * hideResult call.
     */
    private lateinit var animationRisultati: ResultAnimator

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The binding exists only between onCreateView and onDestroyView, so the selected index is
        // saved only while a view is present.
        if (view != null) {
            val unitaMisuraIndexInput = binding!!.inputUnitSpinner.selectedItemPosition
            outState.putInt(BUNDLE_KEY_INDICE_UMISURA_INPUT, unitaMisuraIndexInput)
        }
    }

    /**
     * The report has three tables: the reference resistance and temperature with their units in
     * five equal columns, then beta and the input value in a 50/30/20 split, then the chosen mode
     * beside the result text.
     */
    override fun createDialog(): PdfDocument = PdfBuilder(requireContext()).run {
        addIntestazioneRapporto(elemento.titolo)

        val columnRatio = intArrayOf(20, 20, 20, 20, 20)
        val dimensioneTabella = ColumnWidths(columnRatio)
        val datiDiProgetto1 = TableBuilder(dimensioneTabella).run {
            addRow(
                binding!!.resTempRifEdittext,
                binding!!.resistanceUnitSpinner,
                binding!!.tempRifLabel,
                binding!!.tempRifEdittext,
                binding!!.tempRifUnitSpinner
            )
            this
        }
        addTabella(datiDiProgetto1, 30)

        val columnRatio1 = intArrayOf(50, 30, 20)
        val dimensioneTabella2 = ColumnWidths(columnRatio1)
        val datiDiProgetto2 = TableBuilder(dimensioneTabella2).run {
            addRow(
                binding!!.betaLabel,
                binding!!.betaEdittext,
                binding!!.betaUnitLabel
            )
            addRow(
                binding!!.inputLabel,
                binding!!.inputEdittext,
                binding!!.inputUnitSpinner
            )
            this
        }
        addTabella(datiDiProgetto2, 0)

        val columnRatio2 = intArrayOf(50, 50)
        val dimensioneTabella3 = ColumnWidths(columnRatio2)
        val risultati = TableBuilder(dimensioneTabella3).run {
            addRow(
                binding!!.calcSpinner,
                binding!!.resultText
            )
            this
        }
        addTabellaRisultati(risultati, 35)

        addFirmaRapporto()
        creaDocumento()
    }

    override val helpPage: GuideContent get() {
        val helpPage = GuideContent()
        helpPage.description = DescrizioneGuida(
            R.string.descrizione_lettura_nominale
        )
        // The third entry uses a literal label instead of a string resource for its name.
        helpPage.parameters = listOf(
            ParametroGuida(
                R.string.res_temp_rif_nominale,
                R.string.descrizione_temp_rif
            ),
            ParametroGuida(
                R.string.beta,
                R.string.descrizione_beta_materiale
            ),
            ParametroGuida(
                "x\u03a9 @ y\u00b0C",
                R.string.descrizione_ohm_e_gradi
            ),
            ParametroGuida(
                R.string.trova,
                R.string.descrizione_temperatura
            )
        )
        return helpPage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPortataConduttoriNudiCECBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy; every
        // later access must tolerate null.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Posted to the main looper so the input unit list is refreshed after resuming; on a
        // restore this runs before the 500 ms selection restore below, so that selection applies
        // to an already populated list.
        Handler(Looper.getMainLooper()).post { onCalcolaSpinnerSelezioneCambiata() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding!!.resultText).also { it.prepare() }

        setupInputs(
            this,
            binding!!.resTempRifEdittext,
            binding!!.tempRifEdittext,
            binding!!.betaEdittext,
            binding!!.inputEdittext
        )
        setupLastEditText(binding!!.inputEdittext)

        // Every TipoCalcolo value is offered, but only RESISTENZA and TEMPERATURA are handled
        // below and in onCalculate.
        binding!!.calcSpinner.setItemsArray(*TipoCalcolo.values())

        binding!!.resistanceUnitSpinner.setItems(resistanceUnits)
        // Defaults the reference resistance unit to the base resistance unit.
        binding!!.resistanceUnitSpinner.setSelection(UnitaResistenzaBase.getInstance())

        binding!!.tempRifUnitSpinner.setItems(temperatureUnits)

        binding!!.calculateButton.setOnClickListener {
            calculate()
        }
        binding!!.calcSpinner.setOnItemSelectedListener {
            onCalcolaSpinnerSelezioneCambiata()
        }

        // On a fresh start the input unit list is filled after 500 ms; on a restore the saved
        // index is applied after the same delay, so it refers to the list for the mode selected at
        // that moment.
        if (savedInstanceState == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                onCalcolaSpinnerSelezioneCambiata()
            }, 500)
        } else {
            // restore the saved input unit once the spinners are populated
            Handler(Looper.getMainLooper()).postDelayed({
                val indiceTemp = savedInstanceState
                    .getInt(BUNDLE_KEY_INDICE_UMISURA_INPUT)
                // Safe calls, because the view may be destroyed before the delayed runnable fires.
                binding?.inputUnitSpinner?.setSelection(indiceTemp)
            }, 500)
        }
    }

    // The input is a temperature when the resistance is calculated and vice versa
    private fun onCalcolaSpinnerSelezioneCambiata() {
        // Posted callbacks can run after onDestroyView, so a missing binding ends the call.
        val binding = binding ?: return
        // Any other selection leaves the input unit list unchanged.
        when (binding.calcSpinner.selectedItem) {
            TipoCalcolo.RESISTENZA -> binding.inputUnitSpinner.setItems(temperatureUnits)
            TipoCalcolo.TEMPERATURA -> binding.inputUnitSpinner.setItems(resistanceUnits)
        }
    }

    override fun calculate() = onCalculate()

    /**
     * Returns true only when a result was computed and shown; returns false when an action is
     * shown instead or an input error is reported.
     */
    fun onCalculate(): Boolean {
        hideKeyboard(this)
        // While an action is pending, it is shown and no calculation runs.
        if (shouldShowAction()) {
            showAction()
            return false
        }
        prepareCalculation()

        try {
            val input = getDouble(binding!!.inputEdittext)
            val beta = getDouble(binding!!.betaEdittext)
            // The reference resistance and temperature are converted to base units with the units
            // picked in their spinners, while beta is passed on as typed.
            val resistenzaRefUmisura =
                binding!!.resistanceUnitSpinner.selectedItem as UmisuraResistenza
            val resistenzaRef =
                resistenzaRefUmisura.toBaseUnit(getDouble(binding!!.resTempRifEdittext))
            val temperaturaRefUmisura =
                binding!!.tempRifUnitSpinner.selectedItem as UmisuraTemperatura
            val temperaturaRef = temperaturaRefUmisura.toBaseUnit(getDouble(binding!!.tempRifEdittext))

            when (binding!!.calcSpinner.selectedItem) {
                TipoCalcolo.RESISTENZA -> {
                    // In this mode the input spinner holds temperature units, so the cast follows
                    // the list set by onCalcolaSpinnerSelezioneCambiata.
                    val unitaMisuraInput =
                        (binding!!.inputUnitSpinner.selectedItem as UmisuraTemperatura)
                    val temperatura = unitaMisuraInput.toBaseUnit(input)
                    val resistenza =
                        CableData.calcolaResistenzaNtc(resistenzaRef, temperaturaRef, beta, temperatura)
                    binding!!.resultText.text = ValueFormatter(requireContext(), 5).format(resistenza, 3)
                }

                TipoCalcolo.TEMPERATURA -> {
                    // In this mode the input spinner holds resistance units, so the input is
                    // converted as a resistance.
                    val unitaMisuraInput =
                        (binding!!.inputUnitSpinner.selectedItem as UmisuraResistenza)
                    val resistenza = unitaMisuraInput.toBaseUnit(input)
                    val temperatura = CableData.calcolaTemperaturaNtc(resistenzaRef, temperaturaRef, beta, resistenza)
                    val temperaturaF = TemperatureConverter.celsiusToFahrenheit(temperatura)
                    val temperaturaK = TemperatureConverter.celsiusToKelvin(temperatura)
                    // Three lines, Celsius first, then Fahrenheit, then Kelvin, each value
                    // formatted by formatNumber(1, 0, ...) and followed by its unit string.
                    val risultato = String.format(
                        "%s %s\n%s %s\n%s %s",
                        formatNumber(1, 0, temperatura),
                        getString(R.string.gradi_celsius),
                        formatNumber(1, 0, temperaturaF),
                        getString(R.string.gradi_fahrenheit),
                        formatNumber(1, 0, temperaturaK),
                        getString(R.string.gradi_kelvin)
                    )
                    binding!!.resultText.text = risultato
                }
                else -> run {
                    val indiceSpinner = binding!!.calcSpinner.selectedItemPosition
                    // This exception is not caught below and leaves the method.
                    throw IllegalArgumentException("Posizione spinner calcola non gestita: $indiceSpinner")
                }
            }

            // Reached only after one of the two handled branches has written the result text.
            animationRisultati.showResult(binding!!.resultView)
            return true
        } catch (ignored: NessunParametroException) {
            showNoParameterError()
            animationRisultati.hideResult()
            return false
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterError(e)
            animationRisultati.hideResult()
            return false
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null assertions elsewhere assume a
     * live view.
     */
    private var binding: FragmentPortataConduttoriNudiCECBinding? = null

    /**
     * Listed in this order for both the reference resistance spinner and the input spinner in
     * temperature mode.
     */
    private val resistanceUnits = listOf(
        UnitaOhm.getInstance(),
        UnitaResistenzaBase.getInstance(),
        UnitaKiloohm.getInstance()
    )

    /**
     * Shared by the reference temperature spinner and the input spinner in resistance mode.
     */
    private val temperatureUnits = listOf(
        ConductorUnitsProvider.getInstance(),
        TemperatureUnitC.getInstance(),
        TemperatureUnitD.instance
    )

    companion object {
        // Bundle key for the input unit spinner's selected position.
        private const val BUNDLE_KEY_INDICE_UMISURA_INPUT = "BUNDLE_KEY_INDICE_UMISURA_INPUT"
    }

}
