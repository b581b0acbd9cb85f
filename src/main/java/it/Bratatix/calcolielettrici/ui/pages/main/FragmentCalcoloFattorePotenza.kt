/*
 * Computes a power factor (cos phi) from one of eight user-selected groups of electrical
 * quantities. Choosing a group or a current type reruns updateInputFields, which sets the label
 * and unit spinner of each input row for that group and hides the third row when the group has two
 * quantities. Pressing calculate runs hasValidInputs, which gets a DatiLeggeOhm from readInputs,
 * passes it to CalcoliIntensita.calcolaFattorePotenza and shows the formatted result. The inputs
 * spinner must be filled before updateInputFields runs, because that method throws when no group
 * is selected.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View


import guide.GuideContent

import views.ViewUtils

import electrical.CalcoliIntensita
import electrical.DatiLeggeOhm

import app.core.ResistanceScale

import app.enums.GrandezzaElettrica
import app.enums.GruppoGrandezze

import utils.ListUtils2
import formatting.NumberFormatter

import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import utils.FragmentUtils

/**
 * Power factor page built on the shared Ohm's-law fragment, whose binding, setup helpers and
 * readInputs it reuses.
 */
class FragmentCalcoloFattorePotenza : GeneralFragmentLeggeOhm() {
    /**
     * Builds the help content: one description text plus a parameter entry for the current type
     * and for each of the seven quantities this page can take as input.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guide = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(R.string.guida_fattore_potenza)
        guide.description = descrizione
        guide.parameters = ListUtils2.asList(
            ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
            ParametroGuida(R.string.tensione, R.string.guida_tensione, R.string.guida_inserimento_tensione),
            ParametroGuida(R.string.corrente, R.string.guida_intensita),
            ParametroGuida(R.string.potenza_attiva, R.string.guida_potenza_attiva),
            ParametroGuida(R.string.potenza_reattiva, R.string.guida_potenza_reattiva),
            ParametroGuida(R.string.potenza_apparente, R.string.guida_potenza_apparente),
            ParametroGuida(R.string.resistenza, R.string.guida_resistenza),
            ParametroGuida(R.string.impedenza, R.string.guida_impedenza),
        )
        return guide
    }

    /**
     * Every group listed here needs a matching branch in updateInputFields, otherwise selecting it
     * throws there.
     */
    fun setupSpinners() {
        val spinner = binding!!.inputsSpinner
        spinner.setItems(
            GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA_ATTIVA),
            GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA_REATTIVA),
            GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.IMPEDENZA),
            GruppoGrandezze(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.IMPEDENZA),
            GruppoGrandezze(GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.POTENZA_APPARENTE),
            GruppoGrandezze(GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.POTENZA_REATTIVA),
            GruppoGrandezze(GrandezzaElettrica.POTENZA_APPARENTE, GrandezzaElettrica.POTENZA_REATTIVA),
            GruppoGrandezze(GrandezzaElettrica.RESISTENZA, GrandezzaElettrica.IMPEDENZA),
        )
    }

    fun updateInputFields() {
        val inputs = binding!!.inputsSpinner.selectedItem as? GruppoGrandezze
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        // The first matching branch wins, and each branch fills input rows 1 to 3 in the order the
        // group lists its quantities, which readInputs relies on when it reads the rows.
        when {
            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA_ATTIVA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupCurrent(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
                setupActivePower(binding!!.input3Textview, binding!!.umisuraInput3Spinner)
            }

            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA_REATTIVA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupCurrent(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
                setupReactivePower(binding!!.input3Textview, binding!!.umisuraInput3Spinner)
            }

            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.IMPEDENZA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupActivePower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
                setupImpedance(binding!!.input3Textview, binding!!.umisuraInput3Spinner)
            }

            inputs.contiene(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.IMPEDENZA) -> {
                setupCurrent(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupActivePower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
                setupImpedance(binding!!.input3Textview, binding!!.umisuraInput3Spinner)
            }

            // Two-quantity groups only configure rows 1 and 2, and row 3 is hidden below.
            inputs.contiene(GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.POTENZA_APPARENTE)-> {
                setupActivePower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupApparentPower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            inputs.contiene(GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.POTENZA_REATTIVA)-> {
                setupActivePower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupReactivePower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            inputs.contiene(GrandezzaElettrica.POTENZA_APPARENTE, GrandezzaElettrica.POTENZA_REATTIVA)-> {
                setupApparentPower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupReactivePower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            // This pair is the one that readInputs handles here instead of delegating to the
            // parent class.
            inputs.contiene(GrandezzaElettrica.RESISTENZA, GrandezzaElettrica.IMPEDENZA) -> {
                setupResistance(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupImpedance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            else -> throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: " + binding!!.inputsSpinner.getSelectedText()
            )
        }

        // The third input row is only shown for groups of three quantities
        val showInput3 = inputs.size == 3
        binding!!.input3Tablerow.visibility = if (showInput3) View.VISIBLE else View.GONE
    }

    /**
     * Applies a default to the first two edit texts only if they are empty, based on the selected
     * current type, then refreshes the rows so labels and units match the current selection.
     */
    override fun onStart() {
        super.onStart()
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(
            binding!!.tipoCorrenteView.selectedItem,
            binding!!.input1Edittext, binding!!.input2Edittext
        )
        updateInputFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tipoCorrenteView.setTypes(14)
        // Changing the current type reruns the row setup, since the setup helpers may depend on
        // the current type.
        binding!!.tipoCorrenteView.setOnItemSelectedListener { updateInputFields() }

        // Fills the groups before the first updateInputFields call, which would otherwise find no
        // selected group and throw.
        setupSpinners()
        binding!!.inputsSpinner.setOnItemSelectedListener { updateInputFields() }
        updateInputFields()

        setPhiVisible(false)

        // The Boolean that hasValidInputs returns is ignored here, because the method itself shows
        // either the result or an error.
        binding!!.calcolaButton.setOnClickListener { hasValidInputs() }
    }

    override fun hasValidInputs(): Boolean {
        FragmentUtils.hideKeyboard(this)
        // The interstitial ad is requested on every press, before the inputs are validated.
        showInterstitialAd()
        try {
            val inputs = readInputs()
            val cosPhi = CalcoliIntensita.calcolaFattorePotenza(inputs)
            // The formatter is given 3 and 0 as its format settings, together with the computed
            // cos phi.
            binding!!.risultatoTextview.text = NumberFormatter.format(3, 0, cosPhi)
            resultAnimation.showResult(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            // Missing values and invalid values get different feedback, and both fall through to
            // hide any previous result. Other exceptions, such as the IllegalArgumentException
            // from readInputs, are not caught here.
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }

        resultAnimation.hideResult()
        return false
    }

    /**
     * Only the resistance plus impedance group is read here. For every other group, reading is
     * left to the parent class.
     */
    override fun readInputs(): DatiLeggeOhm {
        val inputs = binding!!.inputsSpinner.selectedItem as? GruppoGrandezze
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        if (inputs.contiene(GrandezzaElettrica.RESISTENZA, GrandezzaElettrica.IMPEDENZA)) {
            return DatiLeggeOhm().apply {
                // The casts assume the unit spinners hold ResistanceScale items, which
                // updateInputFields ensures by calling setupResistance and setupImpedance for this
                // group. Each typed value is converted to ohms using the scale chosen next to it.
                resistenza = (binding!!.umisuraInput1Spinner.selectedItem as ResistanceScale)
                    .toOhm(ViewUtils.getDouble(binding!!.input1Edittext))
                impedenza = (binding!!.umisuraInput2Spinner.selectedItem as ResistanceScale)
                    .toOhm(ViewUtils.getDouble(binding!!.input2Edittext))
            }
        }

        // Every other group uses the parent's reading of the three rows, so it depends on the row
        // order set in updateInputFields.
        return super.readInputs()
    }
}
