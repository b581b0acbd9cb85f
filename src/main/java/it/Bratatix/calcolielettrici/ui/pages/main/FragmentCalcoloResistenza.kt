/*
 * Computes an electrical resistance from a pair of quantities, or from impedance alone, chosen by
 * the user on a screen whose fields reconfigure themselves. Changing the current type rebuilds the
 * list of input groups. Picking a group rewires the two value fields and their unit spinners, and
 * then decides whether the power-factor row is shown. The calculate button reads the fields, asks
 * CalcoliIntensita for the resistance and either shows the formatted result or reports a missing
 * or invalid parameter. The group spinner must be filled before any field setup runs, because
 * setupInputGroup fails on an empty or wrongly typed selection.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import android.os.Bundle
import android.view.View

import guide.GuideContent

import electrical.CalcoliIntensita

import app.enums.GrandezzaElettrica
import app.enums.GruppoGrandezze

import app.core.MechanicalPowerScale

import utils.hideKeyboard

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

class FragmentCalcoloResistenza :
    GeneralFragmentLeggeOhm() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        // Filling the group list here, before the group listener is set and setupInputGroup is
        // called, gives setupInputGroup a GruppoGrandezze to read on its first run.
        binding.tipoCorrenteView.setOnItemSelectedListener { aggiornaGruppiInput() }
        aggiornaGruppiInput()

        binding.inputsSpinner.setOnItemSelectedListener { setupInputGroup() }
        setupInputGroup()

        setupPhi()
        // The Boolean result is ignored here; hasValidInputs already updates the screen itself.
        binding.calcolaButton.setOnClickListener { hasValidInputs() }
    }

    override fun onStart() {
        super.onStart()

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

        // Runs the field setup again after the defaults are applied, so labels, units and the
        // power-factor row match the current selection.
        setupInputGroup()
    }

    /**
     * Direct current gets three two-quantity groups, and any other current type also gets an
     * impedance-only group. For example, choosing CONTINUA offers voltage+current, voltage+power
     * and current+power.
     */
    fun aggiornaGruppiInput() {
        val binding = binding!!

        if (binding.tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA) {
            val input1 = GrandezzaElettrica.CORRENTE
            val input2 = GrandezzaElettrica.POTENZA
            binding.inputsSpinner.setItems(
                GruppoGrandezze(GrandezzaElettrica.TENSIONE, input1),
                GruppoGrandezze(GrandezzaElettrica.TENSIONE, input2),
                GruppoGrandezze(input1, input2)
            )
        } else {
            binding.inputsSpinner.setItems(
                GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE),
                GruppoGrandezze(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA),
                GruppoGrandezze(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA),
                GruppoGrandezze(GrandezzaElettrica.IMPEDENZA)
            )
        }
    }

    fun setupInputGroup() {
        // Throws if nothing of type GruppoGrandezze is selected, so aggiornaGruppiInput must have
        // filled the spinner first.
        val gruppoInputs = binding!!.inputsSpinner.selectedItem as? GruppoGrandezze
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        val spinnerValue = this.binding!!.input1Textview
        val spinnerScale = this.binding!!.umisuraInput1Spinner

        // The first field and its unit spinner are always used. The second field is configured
        // only in the two-quantity branches.
        if (gruppoInputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.CORRENTE)) {
            setupVoltage(spinnerValue, spinnerScale)

            setupCurrent(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
        } else if (gruppoInputs.contiene(GrandezzaElettrica.TENSIONE, GrandezzaElettrica.POTENZA)) {
            setupVoltage(spinnerValue, spinnerScale)

            val powerSpinner = binding!!.umisuraInput2Spinner
            setupPower(binding!!.input2Textview, powerSpinner)
            // Switching the power unit, for example to a mechanical scale, can change whether the
            // power factor is needed, so the phi row is re-evaluated.
            powerSpinner.setOnItemSelectedListener { updateResistanceButton() }
        } else if (gruppoInputs.contiene(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA)) {
            // For current+power, current takes the first field and power the second, unlike the
            // voltage branches.
            setupCurrent(spinnerValue, spinnerScale)

            val powerSpinner = binding!!.umisuraInput2Spinner
            setupPower(binding!!.input2Textview, powerSpinner)
            powerSpinner.setOnItemSelectedListener { updateResistanceButton() }
        } else if (gruppoInputs.contiene(GrandezzaElettrica.IMPEDENZA)) {
            setupImpedance(spinnerValue, spinnerScale)
        } else {
            throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: ${binding!!.inputsSpinner.getSelectedText()}"
            )
        }

        // The impedance-only group has one quantity, so the second field is hidden for it.
        setInput2Visible(gruppoInputs.size == 2)
        updateResistanceButton()
    }

    fun updateResistanceButton() {
        val binding = binding!!
        val gruppoInputs = binding.inputsSpinner.selectedItem as GruppoGrandezze
        // Both unit spinners are checked, because power may sit in either field depending on the
        // group.
        val potenzaMeccanica = binding.umisuraInput1Spinner.selectedItem is MechanicalPowerScale
                || binding.umisuraInput2Spinner.selectedItem is MechanicalPowerScale
        // The power factor is not needed for DC, nor for current and power given as mechanical power
        setPhiVisible(
            !(binding.tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA
                    || (gruppoInputs.contiene(
                GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA
            ) && potenzaMeccanica))
        )
    }

    /**
     * Builds the help text: one description resource and six parameter entries, listed in the
     * order the quantities appear in the UI.
     */
    override fun getCalculationSpecs(): GuideContent = GuideContent().apply {
        descrizione = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_resistenza)
        }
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
                R.string.potenza,
                R.string.guida_potenza
            ),
            ParametroGuida(
                R.string.fattore_potenza,
                R.string.guida_fattore_potenza
            ),
            ParametroGuida(
                R.string.impedenza,
                R.string.guida_impedenza
            )
        )
    }

    /**
     * An ad is requested on every press, before any input is read. Missing or invalid parameters
     * hide the result and return false. Any other exception is not caught here.
     */
    override fun hasValidInputs(): Boolean {
        hideKeyboard(this)
        showInterstitialAd()

        return try {
            val inputs = readInputs()
            val result = CalcoliIntensita.calcolaResistenza(inputs)
            val binding = binding!!
            // The text is set before showResult reveals the scroll view, so the animation shows
            // the new value.
            binding.risultatoTextview.text = ConfiguredWidget(requireContext(), 5).format(3, result)

            resultAnimation.showResult(binding.scrollview)
            true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            resultAnimation.hideResult()
            false
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            resultAnimation.hideResult()
            false
        }
    }
}
