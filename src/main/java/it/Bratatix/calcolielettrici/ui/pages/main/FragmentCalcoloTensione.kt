/*
 * Shows a voltage calculation in which the user picks a pair of known quantities, and the choice
 * of direct or other current sets which pairs are offered. onViewCreated fills the pair spinner
 * from the current type, then preparaSpinnerInput sets up the two input fields for the chosen pair
 * and updates the power factor row through aggiornaValiditaSpinner. onStart applies a cos phi
 * default and runs preparaSpinnerInput again. The calculate button reads the inputs, passes them
 * to CalcoliIntensita.calcolaTensione and shows the formatted result, or shows a message and hides
 * the result on missing or invalid parameters.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.enums.GrandezzaElettrica
import app.enums.GruppoGrandezze
import app.enums.TensioneSpinnerListener

import electrical.CalcoliIntensita

import guide.GuideContent

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R

import app.core.ApparentPowerScale
import app.core.ConduttoreLunghezzaUnita

import utils.FragmentUtils

class FragmentCalcoloTensione : GeneralFragmentLeggeOhm() {

    /**
     * Hides the power factor controls (setPhiVisible(false)) when any one of four conditions
     * holds: the current is CONTINUA, the pair reports current and impedance, one unit spinner
     * shows an ApparentPowerScale while one shows a ConduttoreLunghezzaUnita, or an
     * ApparentPowerScale unit is shown while the pair includes impedance. Example: with
     * alternating current, the pair power plus impedance and an apparent power unit selected,
     * entrambeApparenteImpedenza is true and phi is hidden. Each check looks at either spinner,
     * not at both.
     */
    fun aggiornaValiditaSpinner() {
        val selectedInputs = binding!!.inputsSpinner.selectedItem as GruppoGrandezze
        val coppiaSelezionata = selectedInputs

        val applicaSoloCorrente = binding!!.tipoCorrenteView.selectedItem == DatiCorrente.TipoCorrente.CONTINUA
        val entrambeApparentePhi = binding!!.umisuraInput1Spinner.selectedItem is ApparentPowerScale || binding!!.umisuraInput2Spinner.selectedItem is ApparentPowerScale
        val entrambeLunghezzaPhi = binding!!.umisuraInput1Spinner.selectedItem is ConduttoreLunghezzaUnita || binding!!.umisuraInput2Spinner.selectedItem is ConduttoreLunghezzaUnita
        val entrambeApparenteImpedenza = entrambeApparentePhi && coppiaSelezionata.contiene(GrandezzaElettrica.IMPEDENZA)
        val nonMostrarePotenze = applicaSoloCorrente || coppiaSelezionata.contiene(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.IMPEDENZA) ||
                (entrambeApparentePhi && entrambeLunghezzaPhi) ||
                entrambeApparenteImpedenza

        setPhiVisible(!nonMostrarePotenze)
    }

    /**
     * Direct current offers three pairs with no impedance; any other current type offers five,
     * adding current plus impedance and power plus impedance.
     */
    fun generaNuovoSelectionItems() {

        if (binding!!.tipoCorrenteView.selectedItem == DatiCorrente.TipoCorrente.CONTINUA) {
            binding!!.inputsSpinner.setItems(
                GruppoGrandezze(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA),
                GruppoGrandezze(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.RESISTENZA),
                GruppoGrandezze(GrandezzaElettrica.POTENZA, GrandezzaElettrica.RESISTENZA)
            )
        } else {
            binding!!.inputsSpinner.setItems(
                GruppoGrandezze(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA),
                GruppoGrandezze(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.IMPEDENZA),
                GruppoGrandezze(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.RESISTENZA),
                GruppoGrandezze(GrandezzaElettrica.POTENZA, GrandezzaElettrica.IMPEDENZA),
                GruppoGrandezze(GrandezzaElettrica.POTENZA, GrandezzaElettrica.RESISTENZA)
            )
        }
    }

    /**
     * Throws when the pair spinner has no GruppoGrandezze selected, so the spinner must be filled
     * by generaNuovoSelectionItems before this runs.
     */
    fun preparaSpinnerInput() {
        val selectedInputs = binding!!.inputsSpinner.selectedItem as? GruppoGrandezze
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        // Each branch sets up input 1 and input 2 with their units, for example power plus
        // resistance gives power on input 1 and resistance on input 2; a pair that none of the
        // five branches matches throws with the spinner's text.
        when {
            selectedInputs.contiene(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.POTENZA) -> {
                setupCurrent(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupPower(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            selectedInputs.contiene(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.RESISTENZA) -> {
                setupCurrent(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupResistance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            selectedInputs.contiene(GrandezzaElettrica.CORRENTE, GrandezzaElettrica.IMPEDENZA) -> {
                setupCurrent(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupImpedance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            selectedInputs.contiene(GrandezzaElettrica.POTENZA, GrandezzaElettrica.RESISTENZA) -> {
                setupPower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupResistance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            selectedInputs.contiene(GrandezzaElettrica.POTENZA, GrandezzaElettrica.IMPEDENZA) -> {
                setupPower(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupImpedance(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            else -> throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: " + binding!!.inputsSpinner.getSelectedText()
            )
        }

        // Runs last because the phi check reads the unit spinners that the branch above has just
        // set up.
        aggiornaValiditaSpinner()
    }

    /**
     * Sets the listener with code 2 after the base setup, so it is installed last on every power
     * unit spinner, whichever input slot that spinner fills.
     */
    override fun setupPower(textView: TextView, spinner: TypedSpinner) {
        super.setupPower(textView, spinner)
        spinner.setOnItemSelectedListener(TensioneSpinnerListener(this, 2))
    }

    /**
     * Runs on every start, so the cos phi default and the input setup are applied again each time
     * the page becomes visible.
     */
    override fun onStart() {
        super.onStart()

        val defaultValues = defaultValues
        // Passes the current type along with the phi controls so the default can depend on it, and
        // it is applied only when the field is empty.
        defaultValues.applyCosPhiDefaultIfEmpty(binding!!.tipoCorrenteView.selectedItem, binding!!.phiSpinner, binding!!.phiEditext)

        preparaSpinnerInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tipoCorrenteView.setOnItemSelectedListener(TensioneSpinnerListener(this, 0))
        // The pair items must exist before preparaSpinnerInput, which throws on a missing
        // selection; the current type listener uses code 0 and the pair listener code 1.
        generaNuovoSelectionItems()
        binding!!.inputsSpinner.setOnItemSelectedListener(TensioneSpinnerListener(this, 1))
        preparaSpinnerInput()
        setupPhi()
        // The Boolean result of hasValidInputs is ignored here; the call is made only for its
        // effect on the view.
        binding!!.calcolaButton.setOnClickListener { hasValidInputs() }
    }

    /**
     * Builds the help page from one description text and eight parameter entries, covering current
     * type, current, the three powers, power factor, resistance and impedance.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(R.string.guida_tensione)
        guideContent.descrizione = descrizione
        guideContent.parametri = listOf(
            ParametroGuida(R.string.tipo_corrente, R.string.guida_tipo_corrente),
            ParametroGuida(R.string.corrente, R.string.guida_intensita),
            ParametroGuida(R.string.potenza_attiva, R.string.guida_potenza_attiva),
            ParametroGuida(R.string.potenza_reattiva, R.string.guida_potenza_reattiva),
            ParametroGuida(R.string.potenza_apparente, R.string.guida_potenza_apparente),
            ParametroGuida(R.string.fattore_potenza, R.string.guida_fattore_potenza),
            ParametroGuida(R.string.resistenza, R.string.guida_resistenza),
            ParametroGuida(R.string.impedenza, R.string.guida_impedenza),
        )
        return guideContent
    }

    /**
     * Every press hides the keyboard and asks for an interstitial ad before any input is checked.
     */
    override fun hasValidInputs(): Boolean {
        FragmentUtils.hideKeyboard(this)
        showInterstitialAd()

        try {
            val caratteristiche = readInputs()
            val tensione = CalcoliIntensita.calcolaTensione(caratteristiche)
            // Reaching this point means readInputs and the calculation both returned without a
            // parameter exception, so the result is written and revealed.
            binding!!.risultatoTextview.text = ConfiguredWidget(requireContext(), 6).format(3, tensione)
            resultAnimation.show(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }

        // Reached only through one of the two catch branches, so an earlier result is hidden
        // whenever the new inputs fail.
        resultAnimation.hide()
        return false
    }
}
