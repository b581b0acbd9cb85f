/*
 * Computes electric current from a pair of input quantities chosen by the user. The current-type
 * spinner decides which pairs are offered, the chosen pair decides which quantity and unit list
 * each of the two input rows gets, and the pair together with the chosen units decides whether the
 * power-factor row is shown. Spinner changes arrive through SpinnerItemListener with codes 0
 * (current type), 1 (input pair) and 2 (power unit). Pressing the button reads the inputs, passes
 * them to CalcoliIntensita.calcolaCorrente and shows the result, or reports missing or invalid
 * parameters.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import guide.GuideContent
import electrical.CalcoliIntensita
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import app.enums.GrandezzaElettrica
import app.enums.GruppoGrandezze
import app.enums.SpinnerItemListener
import app.core.ApparentPowerScale
import app.core.ConfiguredWidget
import app.core.MechanicalPowerScale
import utils.FragmentUtils

class FragmentCalcoloIntensita : GeneralFragmentLeggeOhm() {

    /**
     * Runs the base power setup, then attaches a listener with code 2 to that row's unit spinner,
     * so a change of power unit is reported back to this fragment.
     */
    override fun setupPower(view: TextView, spinner: TypedSpinner) {
        super.setupPower(view, spinner)
        spinner.setOnItemSelectedListener(SpinnerItemListener(this, 2))
    }

    /**
     * Reads both unit spinners, whichever quantity each row holds, so a power unit is found in
     * either row.
     */
    fun updateInputVisibility() {
        val gruppoGrandezze = binding!!.inputsSpinner.selectedItem as GruppoGrandezze
        // True only for the power and resistance pair, not for every pair that contains power, so
        // with voltage and power the apparent-power rule below applies instead.
        val isPower = gruppoGrandezze.contiene(GrandezzaElettrica.POTENZA, GrandezzaElettrica.RESISTENZA)
        
        val hasMeccanica = binding!!.umisuraInput1Spinner.selectedItem is MechanicalPowerScale ||
                binding!!.umisuraInput2Spinner.selectedItem is MechanicalPowerScale
        val hasApparente = binding!!.umisuraInput1Spinner.selectedItem is ApparentPowerScale ||
                binding!!.umisuraInput2Spinner.selectedItem is ApparentPowerScale

        // The phi row is hidden for direct current, for voltage with impedance, for a mechanical
        // power unit when the pair is power and resistance, and for an apparent power unit with
        // any other pair. Example: alternating current, voltage and power, apparent unit gives
        // isPower false and hasApparente true, so the row is hidden.
        val show = !(binding!!.tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA ||
                gruppoGrandezze.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.IMPEDENZA) ||
                (hasMeccanica && isPower) ||
                (hasApparente && !isPower))
        setPhiVisible(show)
    }

    /**
     * Direct current gets three pairs without impedance, and any other current type gets five.
     */
    fun setupInputGroups() {
        if (binding!!.tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA) {
            binding!!.inputsSpinner.setItems(
                GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA),
                GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.RESISTENZA),
                GruppoGrandezze(GrandezzaElettrica.POTENZA, GrandezzaElettrica.RESISTENZA),
            )
        } else {
            binding!!.inputsSpinner.setItems(
                GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA),
                GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.IMPEDENZA),
                GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.RESISTENZA),
                GruppoGrandezze(GrandezzaElettrica.POTENZA, GrandezzaElettrica.IMPEDENZA),
                GruppoGrandezze(GrandezzaElettrica.POTENZA, GrandezzaElettrica.RESISTENZA),
            )
        }
    }

    fun setupInputFields() {
        // A group must already be selected, so setupInputGroups has to run first.
        val gruppoGrandezze = binding!!.inputsSpinner.selectedItem as? GruppoGrandezze
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        // Branches are tried in order and the first pair that matches wins. Voltage always goes in
        // row 1, and power goes in row 1 only when voltage is absent.
        when {
            gruppoGrandezze.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupPower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoGrandezze.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.RESISTENZA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupResistance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoGrandezze.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.IMPEDENZA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupImpedance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoGrandezze.contiene(GrandezzaElettrica.POTENZA, GrandezzaElettrica.RESISTENZA) -> {
                setupPower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupResistance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoGrandezze.contiene(GrandezzaElettrica.POTENZA, GrandezzaElettrica.IMPEDENZA) -> {
                setupPower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupImpedance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            else -> throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: ${binding!!.inputsSpinner.getSelectedText()}"
            )
        }
        
        // Runs last because it inspects the unit spinners that the setup calls above have just
        // filled.
        updateInputVisibility()
    }

    override fun onStart() {
        super.onStart()

        // Defaults are written only into empty fields and depend on the current type selected at
        // this moment.
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(
            binding!!.tipoCorrenteView.selectedItem,
            binding!!.input1Edittext, binding!!.input2Edittext
        )

        defaultValues.applyCosPhiDefaultIfEmpty(
            binding!!.tipoCorrenteView.selectedItem,
            binding!!.phiSpinner, binding!!.phiEditext
        )
        
        // Rebuilds the input rows after the defaults are applied, including the phi visibility.
        setupInputFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tipoCorrenteView.setOnItemSelectedListener(SpinnerItemListener(this, 0))

        // The group list is filled before the pair listener is attached and before
        // setupInputFields, which throws if no group is selected.
        setupInputGroups()

        binding!!.inputsSpinner.setOnItemSelectedListener(SpinnerItemListener(this, 1))

        setupInputFields()
        setupPhi()

        // The Boolean result is not used here, since hasValidInputs shows its own outcome.
        binding!!.calcolaButton.setOnClickListener { hasValidInputs() }
    }

    /**
     * Builds the help page: one description text and one entry for each parameter this screen can
     * show.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(0).apply { testi = intArrayOf(R.string.guida_intensita) }
        parameters = listOf(
            ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
            ParametroGuida(
                R.string.tensione,
                R.string.guida_tensione,
                R.string.guida_inserimento_tensione
            ),
            ParametroGuida(R.string.potenza_attiva, R.string.guida_potenza_attiva),
            ParametroGuida(R.string.potenza_reattiva, R.string.guida_potenza_reattiva),
            ParametroGuida(R.string.potenza_apparente, R.string.guida_potenza_apparente),
            ParametroGuida(R.string.fattore_potenza, R.string.guida_fattore_potenza),
            ParametroGuida(R.string.resistenza, R.string.guida_resistenza),
            ParametroGuida(R.string.impedenza, R.string.guida_impedenza),
        )
    }

    /**
     * The keyboard is hidden and the ad is shown before any validation, so both happen even when
     * the inputs are rejected.
     */
    override fun hasValidInputs(): Boolean {
        FragmentUtils.hideKeyboard(this)
        showInterstitialAd()

        try {
            val intensita = CalcoliIntensita.calcolaCorrente(readInputs())
            // The result is shown and animated only after the calculation returns without an
            // exception.
            binding!!.risultatoTextview.text = ConfiguredWidget(requireContext(), 1).format(3, intensita)
            resultAnimation.animate(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            resultAnimation.reset()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            resultAnimation.reset()
        }
        return false
    }
}
