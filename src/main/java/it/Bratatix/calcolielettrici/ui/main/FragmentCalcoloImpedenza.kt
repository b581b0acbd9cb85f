/*
 * Computes an impedance from user inputs and shows it as formatted text. A spinner offers four
 * groups of known quantities, and the selected group decides which unit spinners and input rows
 * are set up. The chosen units then decide whether the phase-angle row is shown. On calculate, the
 * inputs are read, passed to CalcoloCorrenteUtils.calcolaImpedenza, and the result is written and
 * animated into view, or the matching error is shown. The unit setup and the phi visibility must
 * stay in step, so every change of group ends by re-running updateCalcolaButton.
 */
package it.Bratatix.calcolielettrici.ui.main

import formatting.NumberFormatter
import units.UnitaCaricoCorrente
import units.UnitaCaricoPotenza
import units.UnitaCaricoTensione
import calcoli.CalcoloCorrenteUtils
import grandezze.Grandezza
import backup.GuidaConfig
import grandezze.InputsGroup
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import listeners.ButtonClickListener
import utils.hideKeyboard
import android.os.Bundle
import android.view.View

class FragmentCalcoloImpedenza : GeneralFragmentLeggeOhm() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Each time the fragment becomes visible, this resets the default inputs and phi for the
     * selected current type, then rebuilds the unit spinners and row visibility so they match the
     * selected group again.
     */
    override fun onStart() {
        super.onStart()
        defaultValues.setDefaultInputs(
            binding!!.tipoCorrenteView.selectedItem, binding!!.input1Edittext, binding!!.input2Edittext
        )
        defaultValues.setDefaultPhi(
            binding!!.tipoCorrenteView.selectedItem, binding!!.phiSpinner, binding!!.phiEditext
        )
        updateInputFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tipoCorrenteView.apply {
            setTypes(14)
            setOnItemSelectedListener(GuidaConfig(this@FragmentCalcoloImpedenza, 1))
        }

        // This must run before updateInputFields, because that method throws when the input
        // spinner's selected item is not an InputsGroup.
        setupInputGroups()
        binding!!.inputsSpinner.setOnItemSelectedListener(GuidaConfig(this, 2))
        updateInputFields()
        setupPhiSpinner()
        binding!!.calcolaButton.setOnClickListener(ButtonClickListener(this, 20))
    }

    fun setupInputGroups() {
        binding!!.inputsSpinner.setItems(
            InputsGroup(Grandezza.TENSIONE, Grandezza.CORRENTE),
            InputsGroup(Grandezza.TENSIONE, Grandezza.POTENZA),
            InputsGroup(Grandezza.CORRENTE, Grandezza.POTENZA),
            InputsGroup(Grandezza.RESISTENZA),
        )
    }

    /**
     * Maps the selected group to unit spinner setups, one branch per group from setupInputGroups,
     * so adding a group without a branch makes this throw. The two power groups also attach a
     * GuidaConfig listener to the second unit spinner.
     */
    fun updateInputFields() {
        val inputsGroup = binding!!.inputsSpinner.selectedItem as? InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        when {
            inputsGroup.isJust(Grandezza.TENSIONE, Grandezza.CORRENTE) -> {
                setupOutputTypeSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupLengthSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            inputsGroup.isJust(Grandezza.TENSIONE, Grandezza.POTENZA) -> {
                setupOutputTypeSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                val umisuraInput2Spinner = binding!!.umisuraInput2Spinner
                super.setupInput1Spinner(binding!!.input2Textview, umisuraInput2Spinner)
                umisuraInput2Spinner.setOnItemSelectedListener(GuidaConfig(this, 0))
            }

            inputsGroup.isJust(Grandezza.CORRENTE, Grandezza.POTENZA) -> {
                setupLengthSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                val umisuraInput2Spinner = binding!!.umisuraInput2Spinner
                super.setupInput1Spinner(binding!!.input2Textview, umisuraInput2Spinner)
                umisuraInput2Spinner.setOnItemSelectedListener(GuidaConfig(this, 0))
            }

            inputsGroup.isJust(Grandezza.RESISTENZA) -> {
                setupInputTypeSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
            }

            else -> {
                val item = binding!!.inputsSpinner.selectedText
                throw IllegalArgumentException("Posizione spinner inputs non gestita: $item")
            }
        }

        // The RESISTENZA group has one member, so it hides the second input row; every other group
        // shows it.
        setInput2RowVisible(inputsGroup.size == 2)
        updateCalcolaButton()
    }

    fun updateCalcolaButton() {
        // This cast has no fallback and assumes updateInputFields has already validated the
        // selection.
        val inputsGroup = binding!!.inputsSpinner.selectedItem as InputsGroup
        val is1TensioneVar = binding!!.umisuraInput1Spinner.selectedItem is UnitaCaricoTensione
                || binding!!.umisuraInput2Spinner.selectedItem is UnitaCaricoTensione
        val is1PotenzaVar = binding!!.umisuraInput1Spinner.selectedItem is UnitaCaricoPotenza
                || binding!!.umisuraInput2Spinner.selectedItem is UnitaCaricoPotenza
        val is1CorrenteVar = binding!!.umisuraInput1Spinner.selectedItem is UnitaCaricoCorrente
                || binding!!.umisuraInput2Spinner.selectedItem is UnitaCaricoCorrente
        val isTensioneCorrente = inputsGroup.isJust(Grandezza.TENSIONE, Grandezza.CORRENTE)
        // Because && binds tighter than ||, phi is hidden for the voltage and current group, or
        // when the two unit spinners hold voltage and power units, or voltage and current units.
        // For example, a UnitaCaricoTensione unit beside a UnitaCaricoPotenza unit gives true &&
        // true, so the phi row is hidden.
        val hidePhi = isTensioneCorrente || is1TensioneVar && is1PotenzaVar || is1TensioneVar && is1CorrenteVar
        setPhiRowVisible(!hidePhi)
    }

    /**
     * Returns true only after a result is displayed. Missing or invalid parameters hide any
     * earlier result and return false, and any other exception propagates to the caller.
     */
    override fun validateInput(): Boolean {
        hideKeyboard()
        hideErrors()

        return try {
            val inputValues = getInputData()
            val result = CalcoloCorrenteUtils.calcolaImpedenza(inputValues)
            // The formatted text replaces the previous result before the animation reveals the
            // scroll view.
            val intensita = NumberFormatter(requireContext(), 5).doubleToString(result, 3)
            binding!!.risultatoTextview.text = intensita
            resultAnimation.showResult(binding!!.scrollView)
            true
        } catch (e: NessunParametroException) {
            showMissingParametersError()
            resultAnimation.hideResult()
            false
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterError(e)
            resultAnimation.hideResult()
            false
        }
    }

    /**
     * The getter builds a new GuideContent on every read, so changes made to a returned instance
     * are not kept. The first ParametroGuida entry takes three arguments and the rest take two.
     */
    override val helpPage: GuideContent get() {
        val helpPage = GuideContent()
        helpPage.descrizione = DescrizioneGuida(2131952755)
        helpPage.parametri = listOf(
            ParametroGuida(2131954123, 2131952959, 2131952765),
            ParametroGuida(2131952341, 2131952766),
            ParametroGuida(2131953801, 2131952866),
            ParametroGuida(2131953807, 2131952871),
            ParametroGuida(2131953800, 2131952865),
            ParametroGuida(2131952461, 2131952710),
            ParametroGuida(2131953891, 2131952898)
        )
        return helpPage
    }

}
