/*
 * Drives a calculator screen that reads one or two electrical quantities plus an optional
 * power-factor input and passes them to CalcoliIntensita.calcolaImpedenza, then shows the
 * formatted result. The chosen input group decides, in refreshInputs, which setup routine fills
 * each text field and unit spinner. updateInputsState then hides the phi input when the selected
 * group or units make it unnecessary. onViewCreated fills the group spinner before the first
 * refreshInputs call, which would otherwise throw, and wires selector changes back into
 * refreshInputs. onStart applies defaults and resynchronises the inputs, and the button runs
 * hasValidInputs, which either shows the result or reports the parameter error.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import electrical.CalcoliIntensita
import guide.GuideContent
import app.enums.GrandezzaElettrica
import app.enums.GruppoGrandezze
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import app.core.ConduttoreLunghezzaUnita
import app.core.ApparentPowerScale
import app.core.ConfiguredWidget
import app.core.VoltageScale
import utils.hideKeyboard

class FragmentCalcoloImpedenza : GeneralFragmentLeggeOhm() {

    /**
     * Decides phi visibility from the group and both unit spinners; for example, with the
     * voltage-power group and an ApparentPowerScale unit on input 2, inputs.size == 2 and
     * hasSezione are both true, so phi is hidden.
     */
    fun updateInputsState() {
        // This is a hard cast: a null or non-GruppoGrandezze selection throws ClassCastException here,
        // unlike the checked cast in refreshInputs.
        val inputs = binding!!.inputsSpinner.selectedItem as GruppoGrandezze

        val hasLunghezza = binding!!.umisuraInput1Spinner.selectedItem is ConduttoreLunghezzaUnita ||
                binding!!.umisuraInput2Spinner.selectedItem is ConduttoreLunghezzaUnita
        val hasSezione = binding!!.umisuraInput1Spinner.selectedItem is ApparentPowerScale ||
                binding!!.umisuraInput2Spinner.selectedItem is ApparentPowerScale
        val hasResistivita = binding!!.umisuraInput1Spinner.selectedItem is VoltageScale ||
                binding!!.umisuraInput2Spinner.selectedItem is VoltageScale

        // Il terzo input non serve con tensione e corrente o con queste combinazioni di unità
        setPhiVisible(
            !(inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE)
                    || (inputs.size == 2 && hasSezione)
                    || (hasLunghezza && hasResistivita))
        )
    }

    fun setupInputGroups() {
        // The order here is the spinner order; refreshInputs tests the groups in the same order
        // and takes the first branch that matches.
        binding!!.inputsSpinner.setItems(
            GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE),
            GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA),
            GruppoGrandezze(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA),
            GruppoGrandezze(GrandezzaElettrica.RESISTENZA)
        )
    }

    fun refreshInputs() {
        // A null selection, or one that is not an GruppoGrandezze, is rejected instead of being
        // treated as a default group.
        val inputs = binding!!.inputsSpinner.selectedItem as? GruppoGrandezze
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        // Each branch pairs a setup routine with a text view and unit spinner, so the units
        // offered always follow the selected group.
        when {
            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupCurrent(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupPower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
                // Power units can change phi visibility, so a unit change on input 2 re-runs
                // updateInputsState.
                binding!!.umisuraInput2Spinner.setOnItemSelectedListener { updateInputsState() }
            }
            inputs.contiene(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA) -> {
                setupCurrent(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupPower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
                binding!!.umisuraInput2Spinner.setOnItemSelectedListener { updateInputsState() }
            }
            inputs.contiene(GrandezzaElettrica.RESISTENZA) -> {
                setupResistance(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
            }
            else -> throw IllegalArgumentException("Posizione spinner inputs non gestita: ${binding!!.inputsSpinner.getSelectedText()}")
        }

        // The single-quantity resistance group hides the second input.
        setInput2Visible(inputs.size == 2)
        // Runs last because it reads the unit spinners that the setup calls above have just
        // filled.
        updateInputsState()
    }

    override fun onStart() {
        super.onStart()
        // Defaults depend on the current type selection and are written before refreshInputs
        // rebuilds the input fields.
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(
            binding!!.tipoCorrenteView.selectedItem,
            binding!!.input1Edittext,
            binding!!.input2Edittext
        )
        defaultValues.applyCosPhiDefaultIfEmpty(
            binding!!.tipoCorrenteView.selectedItem,
            binding!!.phiSpinner,
            binding!!.phiEditext
        )
        refreshInputs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tipoCorrenteView.setTypes(14)
        binding!!.tipoCorrenteView.setOnItemSelectedListener { refreshInputs() }

        // Must precede refreshInputs, which throws when no group is selected.
        setupInputGroups()
        binding!!.inputsSpinner.setOnItemSelectedListener { refreshInputs() }
        refreshInputs()

        setupPhi()

        // The Boolean result is ignored here because hasValidInputs updates the screen itself.
        binding!!.calcolaButton.setOnClickListener { hasValidInputs() }
    }

    override fun getCalculationSpecs(): GuideContent {
        val datiGuida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.resIdTesti = intArrayOf(R.string.guida_impedenza)
        datiGuida.descrizione = descrizione
        // Each entry pairs a label string with one or more guide text strings for the guide page.
        datiGuida.parametri = listOf(
            ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
            ParametroGuida(R.string.tensione, R.string.guida_tensione, R.string.guida_inserimento_tensione),
            ParametroGuida(R.string.corrente, R.string.guida_intensita),
            ParametroGuida(R.string.potenza_attiva, R.string.guida_potenza_attiva),
            ParametroGuida(R.string.potenza_reattiva, R.string.guida_potenza_reattiva),
            ParametroGuida(R.string.potenza_apparente, R.string.guida_potenza_apparente),
            ParametroGuida(R.string.fattore_potenza, R.string.guida_fattore_potenza),
            ParametroGuida(R.string.resistenza, R.string.guida_resistenza)
        )
        return datiGuida
    }

    override fun hasValidInputs(): Boolean {
        hideKeyboard(this)
        // Keyboard and ad come first, so they run even when reading the inputs then fails.
        showInterstitialAd()
        try {
            val input = readInputs()
            val impedenza = CalcoliIntensita.calcolaImpedenza(input)
            binding!!.risultatoTextview.text = ConfiguredWidget(requireContext(), 5).format(3, impedenza)
            resultAnimation.show(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            // Mostra errore se nessun parametro è stato inserito
            showMissingParametersMessage()
            // Both handled errors clear any earlier result and fall through to return false; any
            // other exception propagates to the caller.
            resultAnimation.hideResult()
        } catch (e: ParametroNonValidoException) {
            // Mostra errore se un parametro non è valido
            showInvalidParameterDialog(e)
            resultAnimation.hideResult()
        }
        return false
    }
}
