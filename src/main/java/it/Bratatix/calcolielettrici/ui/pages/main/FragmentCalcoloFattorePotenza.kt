package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TableRow


import guide.GuideContent

import views.ViewUtils

import electrical.CalcoliIntensita
import electrical.DatiLeggeOhm

import app.core.ResistanceScale

import app.enums.GrandezzaElettrica
import app.enums.GruppoGrandezze

import utils.ListUtils2
import formatting.NumberFormatter

import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R

import utils.FragmentUtils

class FragmentCalcoloFattorePotenza : GeneralFragmentLeggeOhm() {
    /**
     * The guide describes every quantity that can appear, whichever group is selected.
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
     * Each entry is one set of known quantities from which the power factor can be computed. Every
     * entry needs a matching branch in updateInputFields.
     */
    fun setupSpinners() {
        val spinner = binding!!.inputsSpinner as TypedSpinner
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
        // The spinner holds only GruppoGrandezze items, so any other selection is a setup error
        // and throws.
        val inputs = (binding!!.inputsSpinner as TypedSpinner).selectedItem as? GruppoGrandezze
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        // Groups are matched by their quantities, not by spinner position, so reordering
        // setupSpinners is harmless. A group added there without a branch here falls to the else
        // and throws.
        when {
            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA_ATTIVA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner as TypedSpinner)
                setupCurrent(binding!!.input2Textview, binding!!.umisuraInput2Spinner as TypedSpinner)
                setupActivePower(binding!!.input3Textview, binding!!.umisuraInput3Spinner as TypedSpinner)
            }

            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA_REATTIVA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner as TypedSpinner)
                setupCurrent(binding!!.input2Textview, binding!!.umisuraInput2Spinner as TypedSpinner)
                setupReactivePower(binding!!.input3Textview, binding!!.umisuraInput3Spinner as TypedSpinner)
            }

            inputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.IMPEDENZA) -> {
                setupVoltage(binding!!.input1Textview, binding!!.umisuraInput1Spinner as TypedSpinner)
                setupActivePower(binding!!.input2Textview, binding!!.umisuraInput2Spinner as TypedSpinner)
                setupImpedance(binding!!.input3Textview, binding!!.umisuraInput3Spinner as TypedSpinner)
            }

            inputs.contiene(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.IMPEDENZA) -> {
                setupCurrent(binding!!.input1Textview, binding!!.umisuraInput1Spinner as TypedSpinner)
                setupActivePower(binding!!.input2Textview, binding!!.umisuraInput2Spinner as TypedSpinner)
                setupImpedance(binding!!.input3Textview, binding!!.umisuraInput3Spinner as TypedSpinner)
            }

            inputs.contiene(GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.POTENZA_APPARENTE)-> {
                setupActivePower(binding!!.input1Textview, binding!!.umisuraInput1Spinner as TypedSpinner)
                setupApparentPower(binding!!.input2Textview, binding!!.umisuraInput2Spinner as TypedSpinner)
            }

            inputs.contiene(GrandezzaElettrica.POTENZA_ATTIVA, GrandezzaElettrica.POTENZA_REATTIVA)-> {
                setupActivePower(binding!!.input1Textview, binding!!.umisuraInput1Spinner as TypedSpinner)
                setupReactivePower(binding!!.input2Textview, binding!!.umisuraInput2Spinner as TypedSpinner)
            }

            inputs.contiene(GrandezzaElettrica.POTENZA_APPARENTE, GrandezzaElettrica.POTENZA_REATTIVA)-> {
                setupApparentPower(binding!!.input1Textview, binding!!.umisuraInput1Spinner as TypedSpinner)
                setupReactivePower(binding!!.input2Textview, binding!!.umisuraInput2Spinner as TypedSpinner)
            }

            inputs.contiene(GrandezzaElettrica.RESISTENZA, GrandezzaElettrica.IMPEDENZA) -> {
                // Keep resistance in row 1 and impedance in row 2, because readInputs reads them
                // in that order.
                setupResistance(binding!!.input1Textview, binding!!.umisuraInput1Spinner as TypedSpinner)
                setupImpedance(binding!!.input2Textview, binding!!.umisuraInput2Spinner as TypedSpinner)
            }

            else -> throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: " + (binding!!.inputsSpinner as TypedSpinner).getSelectedText()
            )
        }

        // The third input row is only shown for groups of three quantities
        val showInput3 = inputs.size == 3
        (binding!!.input3Tablerow as TableRow).visibility = if (showInput3) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // The default voltage goes into the input fields only when they are empty. It depends on
        // the current type selected, so a value the user typed survives a restart.
        defaultValues.applyCurrentForVoltageDefaultIfEmpty(
            (binding!!.tipoCorrenteView as TipoCorrenteView).selectedItem,
            binding!!.input1Edittext as EditText, binding!!.input2Edittext as EditText
        )
        // The row labels and units are rebuilt on every start so they match the group restored in
        // the spinner.
        updateInputFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.tipoCorrenteView as TipoCorrenteView).setTypes(14)
        (binding!!.tipoCorrenteView as TipoCorrenteView).setOnItemSelectedListener { updateInputFields() }

        // The group spinner must be filled before updateInputFields runs. That method reads the
        // selected group and throws if none is set.
        setupSpinners()
        (binding!!.inputsSpinner as TypedSpinner).setOnItemSelectedListener { updateInputFields() }
        updateInputFields()

        setPhiVisible(false)

        (binding!!.calcolaButton as Button).setOnClickListener { hasValidInputs() }
    }

    /**
     * Returns true only when a result is shown. Missing or invalid parameters show a message, hide
     * any previous result and return false. Any other exception propagates.
     */
    override fun hasValidInputs(): Boolean {
        // The keyboard is hidden and the interstitial is shown before validation, so a failed
        // attempt triggers both too.
        FragmentUtils.hideKeyboard(this)
        showInterstitialAd()
        try {
            val inputs = readInputs()
            val cosPhi = CalcoliIntensita.calcolaFattorePotenza(inputs)
            binding!!.risultatoTextview.text = NumberFormatter.format(3, 0, cosPhi)
            resultAnimation.showResult(binding!!.scrollview as ScrollView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }

        resultAnimation.hideResult()
        return false
    }

    override fun readInputs(): DatiLeggeOhm {
        val inputs = (binding!!.inputsSpinner as TypedSpinner).selectedItem as? GruppoGrandezze
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        // The resistance/impedance pair is read here rather than by the base class. Row 1 is taken
        // as resistance and row 2 as impedance, each converted to ohms with the unit chosen in its
        // row. This must match the row order set in updateInputFields.
        if (inputs.contiene(GrandezzaElettrica.RESISTENZA, GrandezzaElettrica.IMPEDENZA)) {
            return DatiLeggeOhm().apply {
                resistenza = ((binding!!.umisuraInput1Spinner as TypedSpinner).selectedItem as ResistanceScale)
                    .toOhm(ViewUtils.getDouble(binding!!.input1Edittext as EditText))
                impedenza = ((binding!!.umisuraInput2Spinner as TypedSpinner).selectedItem as ResistanceScale)
                    .toOhm(ViewUtils.getDouble(binding!!.input2Edittext as EditText))
            }
        }

        // Every other group is read by the base class from the rows set up in updateInputFields.
        return super.readInputs()
    }
}
