/*
 * Computes active power from the electrical quantities the user enters and shows the formatted
 * result. The view setup wires two spinners: the current type decides which input groups
 * setupInputGroups offers, and the chosen group decides how updateInputFields labels the inputs
 * and whether the second field and the phi controls are visible. The group list must be filled
 * before updateInputFields runs, because that method reads the selected group and throws when none
 * is set. hasValidInputs reads the inputs, runs CalcoliIntensita.calcolaPotenzaAttiva and shows or
 * hides the result.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import android.os.Bundle
import android.view.View
import app.enums.GrandezzaElettrica
import app.enums.GruppoGrandezze
import electrical.CalcoliIntensita
import formatting.NumberFormatter
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

/**
 * @see CalcoliIntensita.potenzaAttiva
 */
class FragmentCalcoloPotenzaAttiva : GeneralFragmentLeggeOhm() {

    /**
     * For direct current only three pairs built from voltage, current and resistance are offered;
     * any other current type gets eight groups, adding impedance pairs and power-based groups, two
     * of which hold a single quantity.
     */
    fun setupInputGroups() = binding.run {
        val tensione = GrandezzaElettrica.TENSIONE
        val corrente = GrandezzaElettrica.CORRENTE
        if(tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA) {
            inputsSpinner.setItems(
                GruppoGrandezze(tensione, corrente),
                GruppoGrandezze(tensione, GrandezzaElettrica.RESISTENZA),
                GruppoGrandezze(corrente, GrandezzaElettrica.RESISTENZA),
            )
        } else {
            inputsSpinner.setItems(
                GruppoGrandezze(tensione, corrente),
                GruppoGrandezze(tensione, GrandezzaElettrica.IMPEDENZA),
                GruppoGrandezze(tensione, GrandezzaElettrica.RESISTENZA),
                GruppoGrandezze(corrente, GrandezzaElettrica.IMPEDENZA),
                GruppoGrandezze(corrente, GrandezzaElettrica.RESISTENZA),
                GruppoGrandezze(GrandezzaElettrica.POTENZA_APPARENTE, GrandezzaElettrica.POTENZA_REATTIVA),
                GruppoGrandezze(GrandezzaElettrica.POTENZA_APPARENTE),
                GruppoGrandezze(GrandezzaElettrica.POTENZA_REATTIVA),
            )
        }
    }

    fun updateInputFields() = binding.run {
        // Fails fast when the spinner has no selection or holds something other than a
        // GruppoGrandezze, since every later step depends on the group.
        val gruppoSelezionato = inputsSpinner.selectedItem as? GruppoGrandezze
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")
        val tensione = GrandezzaElettrica.TENSIONE
        val corrente = GrandezzaElettrica.CORRENTE
        val resistenza = GrandezzaElettrica.RESISTENZA
        val impedenza = GrandezzaElettrica.IMPEDENZA
        val potenzaApparente = GrandezzaElettrica.POTENZA_APPARENTE
        val potenzaReattiva = GrandezzaElettrica.POTENZA_REATTIVA

        // Branches are tried in order and the first passing contiene check wins; the apparent plus
        // reactive power pair is tested before the single-power groups. Each branch only sets the
        // unit and label for the fields it uses.
        when {
            gruppoSelezionato.contiene(tensione, corrente) -> {
                setupVoltage(input1Textview, umisuraInput1Spinner)
                setupCurrent(input2Textview, umisuraInput2Spinner)
            }
            gruppoSelezionato.contiene(tensione, resistenza) -> {
                setupVoltage(input1Textview, umisuraInput1Spinner)
                setupResistance(input2Textview, umisuraInput2Spinner)
            }
            gruppoSelezionato.contiene(tensione, impedenza) -> {
                setupVoltage(input1Textview, umisuraInput1Spinner)
                setupImpedance(input2Textview, umisuraInput2Spinner)
            }
            gruppoSelezionato.contiene(corrente, resistenza) -> {
                setupCurrent(input1Textview, umisuraInput1Spinner)
                setupResistance(input2Textview, umisuraInput2Spinner)
            }
            gruppoSelezionato.contiene(corrente, impedenza) -> {
                setupCurrent(input1Textview, umisuraInput1Spinner)
                setupImpedance(input2Textview, umisuraInput2Spinner)
            }
            gruppoSelezionato.contiene(potenzaApparente, potenzaReattiva) -> {
                setupApparentPower(input1Textview, umisuraInput1Spinner)
                setupReactivePower(input2Textview, umisuraInput2Spinner)
            }
            gruppoSelezionato.contiene(potenzaApparente) -> {
                setupApparentPower(input1Textview, umisuraInput1Spinner)
            }
            gruppoSelezionato.contiene(potenzaReattiva) -> {
                setupReactivePower(input1Textview, umisuraInput1Spinner)
            }
            else -> throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: ${inputsSpinner.getSelectedText()}"
            )
        }

        // A one-quantity group, such as reactive power alone, has a size other than 2, so the
        // second input is hidden.
        setInput2Visible(gruppoSelezionato.size == 2)
        val gruppo = inputsSpinner.selectedItem as GruppoGrandezze
        // Phi is shown only when the current type is not direct and the group is neither current
        // plus resistance nor apparent plus reactive power. For example, voltage plus current
        // shows it on a non-direct type, and direct current never shows it.
        setPhiVisible(
            tipoCorrenteView.selectedItem != TipoCorrente.CONTINUA
            && !gruppo.contiene(corrente, resistenza)
            && !gruppo.contiene(potenzaApparente, potenzaReattiva)
        )
    }

    override fun onStart() {
        super.onStart()
        // The current type and input fields are passed to defaultValues first, so that
        // updateInputFields then refreshes the labels against whatever the fields hold.
        binding.run {
            defaultValues.applyCurrentForVoltageDefaultIfEmpty(tipoCorrenteView.selectedItem, input1Edittext, input2Edittext)
            defaultValues.applyCosPhiDefaultIfEmpty(tipoCorrenteView.selectedItem, phiSpinner, phiEditext)

            updateInputFields()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // A new current type rebuilds the group list before the fields are refreshed, because
            // the earlier selection may not exist in the new list.
            tipoCorrenteView.setOnItemSelectedListener { setupInputGroups(); updateInputFields() }

            // The groups are filled before the listener and the first refresh so that
            // updateInputFields finds a selected group.
            setupInputGroups()
            inputsSpinner.setOnItemSelectedListener { updateInputFields() }
            updateInputFields()

            setupPhi()

            // The Boolean returned by hasValidInputs is ignored here; the method shows the result
            // or the error by itself.
            calcolaButton.setOnClickListener { hasValidInputs() }
        }
    }

    /**
     * Builds the help page from string resources: one description block and one entry per quantity
     * this screen can take.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(0).apply {
            textResIds = intArrayOf(R.string.guida_potenza_attiva)
        }
        guideContent.parameters = listOf(
            ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
            ParametroGuida(R.string.tensione, R.string.guida_tensione, R.string.guida_inserimento_tensione),
            ParametroGuida(R.string.corrente, R.string.guida_intensita),
            ParametroGuida(R.string.potenza_reattiva, R.string.guida_potenza_reattiva),
            ParametroGuida(R.string.potenza_apparente, R.string.guida_potenza_apparente),
            ParametroGuida(R.string.fattore_potenza, R.string.guida_fattore_potenza),
            ParametroGuida(R.string.resistenza, R.string.guida_resistenza),
            ParametroGuida(R.string.impedenza, R.string.guida_impedenza),
        )
        return guideContent
    }

    /**
     * The keyboard is hidden and the ad shown before any parsing, so both happen even when the
     * inputs are rejected.
     */
    override fun hasValidInputs(): Boolean {
        FragmentUtils.hideKeyboard(this)
        showInterstitialAd()
        try {
            val datiCalcolo = readInputs()
            val intensita = CalcoliIntensita.calcolaPotenzaAttiva(datiCalcolo)
            // The computed value is formatted through ConfiguredWidget for the current context
            // before being written to the result view.
            binding.risultatoTextview.text = ConfiguredWidget(requireContext(), 3).format(3, intensita)
            resultAnimation.showResult(binding.scrollview)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            resultAnimation.hideResult()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            resultAnimation.hideResult()
        }

        // Only the error paths reach this point; the success path has already returned true.
        return false
    }
}
