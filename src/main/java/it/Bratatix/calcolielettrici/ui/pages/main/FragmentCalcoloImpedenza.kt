package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import electrical.CalcoliIntensita
import guide.DatiGuida
import it.Bratatix.calcolielettrici.ui.pages.main.GeneralFragmentLeggeOhm.InputsGroup
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import app.core.ConduttoreLunghezzaUnita
import unita.ConduttoreSezioneUnita
import unita.FormattatoreUnita
import unita.ResistivitaUnita
import utils.hideKeyboard

class FragmentCalcoloImpedenza : GeneralFragmentLeggeOhm() {

    fun updateInputsState() {
        // This is a hard cast: a null or non-InputsGroup selection throws ClassCastException here,
        // unlike the checked cast in refreshInputs.
        val inputs = binding!!.spinnerInputs.selectedItem as InputsGroup

        val hasLunghezza = binding!!.spinnerUnitaMisuraInput1.selectedItem is ConduttoreLunghezzaUnita ||
                binding!!.spinnerUnitaMisuraInput2.selectedItem is ConduttoreLunghezzaUnita
        val hasSezione = binding!!.spinnerUnitaMisuraInput1.selectedItem is ConduttoreSezioneUnita ||
                binding!!.spinnerUnitaMisuraInput2.selectedItem is ConduttoreSezioneUnita
        val hasResistivita = binding!!.spinnerUnitaMisuraInput1.selectedItem is ResistivitaUnita ||
                binding!!.spinnerUnitaMisuraInput2.selectedItem is ResistivitaUnita

        // Il terzo input non serve con tensione e corrente o con queste combinazioni di unità
        setInput3Visible(
            !(inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE)
                    || (hasLunghezza && hasSezione)
                    || (hasLunghezza && hasResistivita))
        )
    }

    fun setupInputGroups() {
        binding!!.spinnerInputs.setItemsFromArray(
            InputsGroup(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE),
            InputsGroup(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA),
            InputsGroup(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA),
            InputsGroup(GrandezzaElettrica.RESISTENZA)
        )
    }

    fun refreshInputs() {
        // A null selection, or one that is not an InputsGroup, is rejected instead of being
        // treated as a default group.
        val inputs = binding!!.spinnerInputs.selectedItem as? InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        when {
            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE) -> {
                setupVoltage(binding!!.labelInput1, binding!!.spinnerUnitaMisuraInput1)
                setupCurrent(binding!!.labelInput2, binding!!.spinnerUnitaMisuraInput2)
            }
            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA) -> {
                setupVoltage(binding!!.labelInput1, binding!!.spinnerUnitaMisuraInput1)
                setupPower(binding!!.labelInput2, binding!!.spinnerUnitaMisuraInput2)
                // With power as the second input, a change of its unit can change whether the
                // third input is needed, so visibility is re-evaluated on each unit selection.
                binding!!.spinnerUnitaMisuraInput2.setOnItemSelectedListener { updateInputsState() }
            }
            inputs.contiene(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA) -> {
                setupCurrent(binding!!.labelInput1, binding!!.spinnerUnitaMisuraInput1)
                setupPower(binding!!.labelInput2, binding!!.spinnerUnitaMisuraInput2)
                // Same as the voltage-power case: a unit change on the second input re-evaluates
                // the third input's visibility.
                binding!!.spinnerUnitaMisuraInput2.setOnItemSelectedListener { updateInputsState() }
            }
            inputs.contiene(GrandezzaElettrica.RESISTENZA) -> {
                setupResistance(binding!!.labelInput1, binding!!.spinnerUnitaMisuraInput1)
            }
            else -> throw IllegalArgumentException("Posizione spinner inputs non gestita: ${binding!!.spinnerInputs.selectedText}")
        }

        // The resistance group has a single quantity, so the second input is hidden for it.
        setInput2Visible(inputs.numInputs == 2)
        // This must run after the setup calls above, because it reads the unit spinners that those
        // calls have just filled.
        updateInputsState()
    }

    override fun onStart() {
        super.onStart()
        defaultValuesHelper.applyVoltageIfEmpty(
            binding!!.tipoCorrente.selectedItem,
            binding!!.input1Edittext,
            binding!!.input2Edittext
        )
        defaultValuesHelper.applyPhiIfEmpty(
            binding!!.tipoCorrente.selectedItem,
            binding!!.phiSpinner,
            binding!!.phiEditext
        )
        // Labels and units are refreshed after the default voltage and phi are applied, so they
        // match the current type of current.
        refreshInputs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tipoCorrente.setTypes(14)
        binding!!.tipoCorrente.setOnItemSelectedListener { refreshInputs() }

        setupInputGroups()
        binding!!.spinnerInputs.setOnItemSelectedListener { refreshInputs() }
        // This populates labels and units straight away, without waiting for a selection event on
        // either spinner.
        refreshInputs()

        setupPhi()

        // The returned flag is ignored here, because the result or the error is shown as a side
        // effect.
        binding!!.calcola.setOnClickListener { hasValidInputs() }
    }

    override fun getDatiGuida(): DatiGuida {
        val datiGuida = DatiGuida()
        val descrizione = DescrizioneGuida(0)
        descrizione.resIdTesti = intArrayOf(R.string.guida_impedenza)
        datiGuida.descrizione = descrizione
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
        // The keyboard is hidden first, so it does not cover the result or the error dialog.
        hideKeyboard(this)
        showAd()
        // Only the two parameter exceptions are caught. Any other failure from reading or
        // calculating propagates.
        try {
            val input = leggiInputs()
            val impedenza = CalcoliIntensita.calcolaImpedenza(input)
            binding!!.output.text = FormattatoreUnita(requireContext(), 5).formatta(3, impedenza)
            animation.scrollAndAnimateResult(binding!!.scrollView)
            return true
        } catch (e: NessunParametroException) {
            // Mostra errore se nessun parametro è stato inserito
            mostraMessaggioParametriMancanti()
            animation.hideResult()
        } catch (e: ParametroNonValidoException) {
            // Mostra errore se un parametro non è valido
            mostraDialogParametroNonValido(e)
            animation.hideResult()
        }
        return false
    }
}
