/*
 * Lets the user compute apparent power from a chosen group of electrical quantities. A
 * current-type selector decides which groups the group spinner offers. The selected group decides
 * what the input slots are labelled as, whether the second slot is shown and whether the phi field
 * is shown. `populateInputGroups` must run before `updateInputVisibility`, because the latter
 * requires a selected group. The calculate button reads the inputs, passes them to
 * `CalcoliIntensita.calcolaPotenzaApparente` and shows the formatted result, or an error message
 * if the inputs are missing or invalid.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import app.core.ConfiguredWidget
import electrical.CalcoliIntensita
import app.enums.GrandezzaElettrica.CORRENTE
import app.enums.GrandezzaElettrica.IMPEDENZA
import app.enums.GrandezzaElettrica.POTENZA_ATTIVA
import app.enums.GrandezzaElettrica.POTENZA_REATTIVA
import app.enums.GrandezzaElettrica.RESISTENZA
import app.enums.GrandezzaElettrica.TENSIONE
import app.enums.GruppoGrandezze
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

/**
 * Fragment per il calcolo del valore della potenza apparente.
 */
class FragmentCalcoloPotenzaApparente : GeneralFragmentLeggeOhm() {

    /**
     * Replaces the group spinner's items: only voltage plus current when the current type is
     * CONTINUA, otherwise eight groups, including two single-quantity groups.
     */
    fun populateInputGroups() {
        if (binding.tipoCorrenteView.selectedItem === TipoCorrente.CONTINUA) {
            binding.inputsSpinner.setItems(
                GruppoGrandezze(
                    TENSIONE,
                    CORRENTE
                )
            )
            // Without this early return the direct-current list would be overwritten by the
            // eight-group list below.
            return
        }

        binding.inputsSpinner.setItems(
            GruppoGrandezze(TENSIONE, CORRENTE),
            GruppoGrandezze(POTENZA_ATTIVA, POTENZA_REATTIVA),
            GruppoGrandezze(CORRENTE, IMPEDENZA),
            GruppoGrandezze(CORRENTE, RESISTENZA),
            GruppoGrandezze(TENSIONE, IMPEDENZA),
            GruppoGrandezze(TENSIONE, RESISTENZA),
            GruppoGrandezze(POTENZA_ATTIVA),
            GruppoGrandezze(POTENZA_REATTIVA)
        )
    }

    /**
     * Sets the label and unit spinner of each input slot from the selected group, then toggles the
     * second slot and phi. It throws `IllegalArgumentException` when no group is selected or the
     * group matches no branch.
     */
    fun updateInputVisibility() {
        val inputGroup = binding.inputsSpinner.selectedItem as? GruppoGrandezze
        requireNotNull(inputGroup) { "Gruppo di inputs non impostato correttamente" }

        when {
            // The branches are tested top to bottom and the first match wins, so a new group must
            // be placed before any broader branch that would also match it.
            inputGroup.contiene(TENSIONE, CORRENTE) -> {
                setupVoltage(binding.input1Textview, binding.umisuraInput1Spinner)
                setupCurrent(binding.input2Textview, binding.umisuraInput2Spinner)
            }

            inputGroup.contiene(POTENZA_ATTIVA, POTENZA_REATTIVA) -> {
                setupActivePower(binding.input1Textview, binding.umisuraInput1Spinner)
                setupReactivePower(binding.input2Textview, binding.umisuraInput2Spinner)
            }

            inputGroup.contiene(CORRENTE, IMPEDENZA) -> {
                setupCurrent(binding.input1Textview, binding.umisuraInput1Spinner)
                setupImpedance(binding.input2Textview, binding.umisuraInput2Spinner)
            }

            inputGroup.contiene(CORRENTE, RESISTENZA) -> {
                setupCurrent(binding.input1Textview, binding.umisuraInput1Spinner)
                setupResistance(binding.input2Textview, binding.umisuraInput2Spinner)
            }

            inputGroup.contiene(TENSIONE, IMPEDENZA) -> {
                setupVoltage(binding.input1Textview, binding.umisuraInput1Spinner)
                setupImpedance(binding.input2Textview, binding.umisuraInput2Spinner)
            }

            inputGroup.contiene(TENSIONE, RESISTENZA) -> {
                setupVoltage(binding.input1Textview, binding.umisuraInput1Spinner)
                setupResistance(binding.input2Textview, binding.umisuraInput2Spinner)
            }

            // Single-quantity groups configure only the first slot, and the second slot is hidden
            // further down.
            inputGroup.contiene(POTENZA_ATTIVA) -> {
                setupActivePower(binding.input1Textview, binding.umisuraInput1Spinner)
            }

            inputGroup.contiene(POTENZA_REATTIVA) -> {
                setupReactivePower(binding.input1Textview, binding.umisuraInput1Spinner)
            }

            else -> {
                throw IllegalArgumentException("Posizione spinner inputs non gestita: ${binding.inputsSpinner.getSelectedText()}")
            }
        }

        // Example: the group (POTENZA_ATTIVA) has size 1, so the second input is hidden, while
        // (CORRENTE, RESISTENZA) has size 2, so it is shown.
        setInput2Visible(inputGroup.size == 2)
        val selectedGroup = binding.inputsSpinner.selectedItem as GruppoGrandezze
        // Phi is shown only for non-CONTINUA groups that escape every exclusion, e.g. (CORRENTE,
        // RESISTENZA) shows it, while (TENSIONE, IMPEDENZA) hides it because the group contains
        // IMPEDENZA.
        setPhiVisible(
            when {
                binding.tipoCorrenteView.selectedItem === TipoCorrente.CONTINUA -> false
                selectedGroup.contiene(TENSIONE, CORRENTE) -> false
                selectedGroup.contiene(POTENZA_ATTIVA, POTENZA_REATTIVA) -> false
                selectedGroup.contiene(IMPEDENZA) -> false
                else -> true
            }
        )
    }

    /**
     * Builds the help content from one description string plus one title/description entry for
     * each parameter the screen can show; voltage has an extra entry-related string.
     */
    override fun getCalculationSpecs(): GuideContent {
            val guide = GuideContent()
            guide.description = DescrizioneGuida(0).apply {
                descrizioni = intArrayOf(R.string.guida_potenza_apparente)
            }
            guide.parameters = listOf(
                ParametroGuida(
                    R.string.tipo_corrente,
                    R.string.guida_tipo_corrente
                ),
                ParametroGuida(
                    R.string.tensione,
                    R.string.guida_tensione,
                    R.string.guida_inserimento_tensione
                ),
                ParametroGuida(
                    R.string.corrente,
                    R.string.guida_intensita
                ),
                ParametroGuida(
                    R.string.potenza_attiva,
                    R.string.guida_potenza_attiva
                ),
                ParametroGuida(
                    R.string.potenza_reattiva,
                    R.string.guida_potenza_reattiva
                ),
                ParametroGuida(
                    R.string.fattore_potenza,
                    R.string.guida_fattore_potenza
                ),
                ParametroGuida(
                    R.string.resistenza,
                    R.string.guida_resistenza
                ),
                ParametroGuida(
                    R.string.impedenza,
                    R.string.guida_impedenza
                )
            )
            return guide
        }

    /**
     * Runs on every return to the foreground, so default values are reapplied and visibility is
     * refreshed against whatever state the spinners hold.
     */
    override fun onStart() {
        super.onStart()
        // Both default helpers receive the current type as currently selected, so their effect
        // follows the selector's state at this moment.
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(
            binding.tipoCorrenteView.selectedItem,
            binding.input1Edittext,
            binding.input2Edittext
        )
        defaultValues.applyCosPhiDefaultIfEmpty(
            binding.tipoCorrenteView.selectedItem,
            binding.phiSpinner,
            binding.phiEditext
        )
        // Called after the defaults so the visible fields match the restored spinner state.
        updateInputVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switching the current type changes the available groups, so the list is rebuilt before
        // visibility is recomputed from the new selection.
        binding.tipoCorrenteView.setOnItemSelectedListener {
            populateInputGroups()
            updateInputVisibility()
        }
        // This first population gives the group spinner a selection before the direct
        // `updateInputVisibility` call below, which would otherwise fail its `requireNotNull`
        // check.
        populateInputGroups()
        binding.inputsSpinner.setOnItemSelectedListener { updateInputVisibility() }
        updateInputVisibility()
        setupPhi()
        // The Boolean returned by `hasValidInputs` is not used by this listener.
        binding.calcolaButton.setOnClickListener { hasValidInputs() }
    }

    /**
     * Returns true once a result has been shown, and false after either handled input error. Any
     * other exception propagates to the caller.
     */
    override fun hasValidInputs(): Boolean {
        FragmentUtils.prepareFragment(this)
        showInterstitialAd()

        try {
            // `readInputs` and the calculation signal a missing parameter or an invalid parameter
            // through the two exception types caught below.
            val result = CalcoliIntensita.calcolaPotenzaApparente(readInputs())
            // The result is formatted by a `ConfiguredWidget` built from the fragment's context
            // before display.
            binding.risultatoTextview.text = ConfiguredWidget(requireContext(), 0).format(3, result)
            resultAnimation.show(binding.scrollview)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            resultAnimation.hide()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            resultAnimation.hide()
        }

        // Reached only after one of the catch blocks has shown a message and hidden the result.
        return false
    }

}
