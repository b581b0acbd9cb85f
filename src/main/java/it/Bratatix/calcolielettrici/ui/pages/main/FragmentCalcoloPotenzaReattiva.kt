/*
 * Implements the reactive power calculator screen. An input-group spinner picks which quantities
 * the user enters, and updateInputFields rebuilds the two input rows and the phi field to match
 * that group. onViewCreated fills and wires the spinners before the first field update, and
 * onStart fills empty fields with defaults and then refreshes the rows again. The calculate button
 * runs hasValidInputs, which reads the inputs, computes the value through CalcoliIntensita and
 * either shows the formatted result or reports the input error and hides the result.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import android.os.Bundle
import android.view.View
import app.enums.GrandezzaElettrica.CORRENTE
import app.enums.GrandezzaElettrica.IMPEDENZA
import app.enums.GrandezzaElettrica.POTENZA_APPARENTE
import app.enums.GrandezzaElettrica.POTENZA_ATTIVA
import app.enums.GrandezzaElettrica.RESISTENZA
import app.enums.GrandezzaElettrica.TENSIONE
import app.enums.ReattivaTypeListener
import electrical.CalcoliIntensita
import guide.GuideContent
import app.enums.GruppoGrandezze
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

/**
 * Relies on the inherited binding, defaultValues, resultAnimation and setup helpers, and uses
 * binding with !! throughout, so these methods only work while the view exists.
 */
class FragmentCalcoloPotenzaReattiva : GeneralFragmentLeggeOhm() {

    /**
     * Offers eight choices: six pairs of quantities and two single quantities. Their order here is
     * the order in which they appear in the spinner.
     */
    fun populateInputGroups() {
        binding!!.inputsSpinner.setItems(
            GruppoGrandezze(TENSIONE, CORRENTE),
            GruppoGrandezze(POTENZA_ATTIVA, POTENZA_APPARENTE),
            GruppoGrandezze(CORRENTE, IMPEDENZA),
            GruppoGrandezze(CORRENTE, RESISTENZA),
            GruppoGrandezze(TENSIONE, IMPEDENZA),
            GruppoGrandezze(TENSIONE, RESISTENZA),
            GruppoGrandezze(POTENZA_ATTIVA),
            GruppoGrandezze(POTENZA_APPARENTE)
        )
    }

    /**
     * Configures input row 1 and, for pairs, input row 2 with the label and unit spinner of each
     * quantity in the selected group. It then sets the visibility of row 2 and of the phi field.
     */
    fun updateInputFields() {
        val selectedItem = this.binding!!.inputsSpinner.selectedItem
        // The elvis operator binds to the `null` in the else branch, so any selected item that is
        // not an GruppoGrandezze throws here instead of reaching the `when`.
        val gruppoSelezionato = if (selectedItem is GruppoGrandezze) selectedItem else null
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        // The pair branches come before the single-quantity branches, so the power pair reaches
        // its own branch even if contiene also matches a group that only includes one of the
        // quantities.
        when {
            gruppoSelezionato.contiene(TENSIONE, CORRENTE) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupCurrent(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoSelezionato.contiene(
                POTENZA_ATTIVA,
                POTENZA_APPARENTE
            ) -> {
                setupActivePower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupApparentPower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoSelezionato.contiene(CORRENTE, IMPEDENZA) -> {
                setupCurrent(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupImpedance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoSelezionato.contiene(CORRENTE, RESISTENZA) -> {
                setupCurrent(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupResistance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoSelezionato.contiene(TENSIONE, IMPEDENZA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupImpedance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoSelezionato.contiene(TENSIONE, RESISTENZA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupResistance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            gruppoSelezionato.contiene(POTENZA_ATTIVA) ->
                setupActivePower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)

            gruppoSelezionato.contiene(POTENZA_APPARENTE) ->
                setupApparentPower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)

            else -> throw IllegalArgumentException("Posizione spinner inputs non gestita: ${this.binding!!.inputsSpinner.getSelectedText()}")
        }


        // Only two-quantity groups show row 2; for example, the group holding just POTENZA_ATTIVA
        // has size 1 and hides it.
        setInput2Visible(gruppoSelezionato.size == 2)
        // Phi is shown for every group except the active and apparent power pair. The cast cannot
        // fail here, because a non-group selection already threw above.
        setPhiVisible(
            !(binding!!.inputsSpinner.selectedItem as GruppoGrandezze).contiene(
                POTENZA_ATTIVA,
                POTENZA_APPARENTE
            )
        )
    }


    /**
     * Defaults are chosen from the current type selected in tipoCorrenteView and only fill fields
     * that are empty. The field refresh runs after them, so the rows match the restored spinner
     * state.
     */
    override fun onStart() {
        super.onStart()
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(
            this.binding!!.tipoCorrenteView.selectedItem,
            this.binding!!.input1Edittext,
            this.binding!!.input2Edittext
        )
        defaultValues.applyCosPhiDefaultIfEmpty(
            this.binding!!.tipoCorrenteView.selectedItem,
            this.binding!!.phiSpinner,
            this.binding!!.phiEditext
        )
        updateInputFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both spinners get a ReattivaTypeListener on this fragment; the two listeners differ only
        // in the second argument, 0 for the current-type spinner and 1 for the input-group
        // spinner.
        binding!!.tipoCorrenteView.setTypes(14)
        binding!!.tipoCorrenteView.setOnItemSelectedListener(ReattivaTypeListener(this, 0))

        populateInputGroups()
        binding!!.inputsSpinner.setOnItemSelectedListener(ReattivaTypeListener(this, 1))
        // This must run after populateInputGroups, because updateInputFields throws if the spinner
        // holds no GruppoGrandezze.
        updateInputFields()

        setupPhi()

        // The Boolean result is discarded here; the method already updates the screen itself.
        binding!!.calcolaButton.setOnClickListener { hasValidInputs() }
    }

    /**
     * Builds the help page: one description text and eight parameter entries, listed in the order
     * they are shown.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(0).apply { testi = intArrayOf(R.string.guida_potenza_reattiva) }
        parametri = listOf(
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
                R.string.potenza_apparente,
                R.string.guida_potenza_apparente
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
    }

    /**
     * Returns true only when the reactive power was computed and displayed. A missing parameter
     * shows a message and an invalid parameter shows a dialog, and both cases then hide the result
     * and return false. Any other exception propagates to the caller.
     */
    override fun hasValidInputs(): Boolean {
        FragmentUtils.requestFocus(this)
        showInterstitialAd()
        try {
            val datiCorrente = readInputs()
            val potenzaReattiva = CalcoliIntensita.calcolaPotenzaReattiva(datiCorrente)

            // The computed value is formatted through ConfiguredWidget with the fragment's context
            // before being written to the result view.
            binding!!.risultatoTextview.text = ConfiguredWidget(requireContext(), 4).format(3, potenzaReattiva)
            // The result is revealed with an animation that acts on the scroll view.
            resultAnimation.showResult(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }
        resultAnimation.hideResult()
        return false
    }

}
