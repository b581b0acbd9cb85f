/*
 * Drives a reactive-power calculation (CalcoloCorrenteUtils.calcolaPotenzaReattiva) on top of
 * GeneralFragmentLeggeOhm. onViewCreated fills the inputs spinner, wires the listeners and calls
 * updateInputsLayout, which maps the selected InputsGroup to the setup helpers for the first and
 * second input rows and then shows or hides the second row and the phi row. onStart reapplies
 * defaults for the current type and refreshes the layout again. The calculate button goes through
 * validateInput, which reads inputData, computes the value and shows either the formatted result
 * or an error.
 */
package it.Bratatix.calcolielettrici.ui.main

import formatting.NumberFormatter
import calcoli.CalcoloCorrenteUtils
import grandezze.Grandezza
import grandezze.InputsGroup
import guide.GuideContent
import utils.hideKeyboard
import android.os.Bundle
import android.view.View
import it.Bratatix.calcolielettrici.R
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner

class FragmentCalcoloPotenzaReattiva : GeneralFragmentLeggeOhm() {
    /**
     * Offers eight choices: six pairs, then POTENZA_ATTIVA and POTENZA_APPARENTE on their own. The
     * cast requires binding.inputsSpinner to be a TypedSpinner at runtime, otherwise a
     * ClassCastException is thrown.
     */
    fun setupInputsSpinner() {
        (binding.inputsSpinner as TypedSpinner).setItems(
            InputsGroup(Grandezza.TENSIONE, Grandezza.CORRENTE),
            InputsGroup(Grandezza.POTENZA_ATTIVA, Grandezza.POTENZA_APPARENTE),
            InputsGroup(Grandezza.CORRENTE, Grandezza.IMPEDENZA),
            InputsGroup(Grandezza.CORRENTE, Grandezza.RESISTENZA),
            InputsGroup(Grandezza.TENSIONE, Grandezza.IMPEDENZA),
            InputsGroup(Grandezza.TENSIONE, Grandezza.RESISTENZA),
            InputsGroup(Grandezza.POTENZA_ATTIVA),
            InputsGroup(Grandezza.POTENZA_APPARENTE),
        )
    }

    /**
     * Reads the current spinner selection, so it must run after setupInputsSpinner. It is called
     * again on each selection change and in onStart. A null or non-InputsGroup selection throws
     * IllegalArgumentException, and so does a group that no branch matches.
     */
    fun updateInputsLayout() {
        val selectedInputsGroup = binding.inputsSpinner.selectedItem as? InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        // The when takes the first branch whose condition holds, so the pair checks stay above the
        // two single-quantity checks. Moving those single checks higher would let them catch
        // selections the pair branches are meant to handle.
        when {
            selectedInputsGroup.contains(
                Grandezza.TENSIONE,
                Grandezza.CORRENTE
            ) -> {
                setupOutputTypeSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupLengthSpinner(binding.input2Textview, binding.umisuraInput2Spinner)
            }

            // With both powers given, row 1 uses setupInput3Spinner and row 2 uses
            // setupInput2Spinner. This is also the one group for which the phi row below is
            // hidden.
            selectedInputsGroup.contains(
                Grandezza.POTENZA_ATTIVA,
                Grandezza.POTENZA_APPARENTE
            ) -> {
                setupInput3Spinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupInput2Spinner(binding.input2Textview, binding.umisuraInput2Spinner)
            }

            selectedInputsGroup.contains(
                Grandezza.CORRENTE,
                Grandezza.IMPEDENZA
            ) -> {
                setupLengthSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupInput2TypeSpinner(
                    binding.input2Textview, binding.umisuraInput2Spinner
                )
            }

            selectedInputsGroup.contains(
                Grandezza.CORRENTE,
                Grandezza.RESISTENZA
            ) -> {
                setupLengthSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupInputTypeSpinner(
                    binding.input2Textview, binding.umisuraInput2Spinner
                )
            }

            selectedInputsGroup.contains(
                Grandezza.TENSIONE,
                Grandezza.IMPEDENZA
            ) -> {
                setupOutputTypeSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupInput2TypeSpinner(
                    binding.input2Textview, binding.umisuraInput2Spinner
                )
            }

            selectedInputsGroup.contains(
                Grandezza.TENSIONE,
                Grandezza.RESISTENZA
            ) -> {
                setupOutputTypeSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupInputTypeSpinner(
                    binding.input2Textview, binding.umisuraInput2Spinner
                )
            }

            // Single-quantity groups set up row 1 only. Their size is 1, so setInput2RowVisible
            // below receives false and row 2 is hidden.
            selectedInputsGroup.contains(Grandezza.POTENZA_ATTIVA) -> {
                setupInput3Spinner(binding.input1Textview, binding.umisuraInput1Spinner)
            }

            selectedInputsGroup.contains(Grandezza.POTENZA_APPARENTE) -> {
                setupInput2Spinner(binding.input1Textview, binding.umisuraInput1Spinner)
            }

            else -> throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: ${binding.inputsSpinner.selectedText}"
            )
        }

        // Secondo parametro in textView/spinner
        setInput2RowVisible(selectedInputsGroup.size == 2)

        // Phi nascosto con potenza attiva & apparente, visibile altrimenti
        setPhiRowVisible(
            !(binding.inputsSpinner.selectedItem as InputsGroup)
                .contains(Grandezza.POTENZA_ATTIVA, Grandezza.POTENZA_APPARENTE)
        )
    }

    /**
     * Builds a new GuideContent on every read: one description plus seven parameter entries, each
     * tying a quantity label to its help string(s).
     */
    override val helpPage: GuideContent
        get() {
            val guideContent = GuideContent()
            guideContent.descrizione = DescrizioneGuida(R.string.guida_descrizione_cos_phi)
            guideContent.parametri = listOf(
                ParametroGuida(
                    R.string.electric_voltage,
                    R.string.guida_parametro_tensione,
                    R.string.guida_parametro_tensione_corrente
                ),
                ParametroGuida(
                    R.string.electric_current,
                    R.string.guida_parametro_corrente,
                ),
                ParametroGuida(
                    R.string.active_power,
                    R.string.guida_parametro_potenza,
                ),
                ParametroGuida(
                    R.string.apparent_power,
                    R.string.guida_parametro_potenza_apparente,
                ),
                ParametroGuida(
                    R.string.electric_impedance,
                    R.string.guida_parametro_impedenza,
                ),
                ParametroGuida(
                    R.string.electric_resistance,
                    R.string.guida_descrizione_resistenza,
                ),
                ParametroGuida(
                    R.string.electric_power_factor,
                    R.string.guida_parametro_sfasamento,
                ),
            )
            return guideContent
        }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Defaults for both inputs and for phi are chosen from the current tipoCorrenteView selection.
     * The layout refresh comes after them so that the row setup and visibility match the selected
     * group when the screen returns.
     */
    override fun onStart() {
        super.onStart()
        defaultValues.setDefaults1(
            binding.tipoCorrenteView.selectedItem,
            binding.input1Edittext,
            binding.input2Edittext
        )
        defaultValues.setPhiDefaults(
            binding.tipoCorrenteView.selectedItem,
            binding.phiSpinner,
            binding.phiEditext
        )
        updateInputsLayout()
    }

    /**
     * Wiring order matters here: the inputs list must exist before the first updateInputsLayout
     * reads its selection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tipoCorrenteView.apply {
            setTypes(14)
            // A change of current type only triggers setDefaultButton. The list of input groups
            // stays the same.
            setOnItemSelectedListener {
                setDefaultButton()
            }
        }

        setupInputsSpinner()
        binding.inputsSpinner.setOnItemSelectedListener {
            updateInputsLayout()
            setDefaultButton()
        }
        // Brings the rows in line with the initial selection without waiting for a selection
        // event.
        updateInputsLayout()

        setupPhiSpinner()

        binding.calculateButton.setOnClickListener {
            validateInput()
        }
    }

    /**
     * Returns true and shows the result when the calculation succeeds. It returns false after
     * showing an error for a missing parameter (NessunParametroException) or an invalid one
     * (ParametroNonValidoException). Any other exception is not caught here. The click listener
     * ignores the returned value.
     */
    override fun validateInput(): Boolean {
        hideKeyboard()
        reloadActivity()
        try {
            // Reading inputData happens inside the try, so any missing or invalid value it reports
            // lands in the catch blocks below.
            val inputValues = inputData
            val outputValue =
                CalcoloCorrenteUtils.calcolaPotenzaReattiva(inputValues)
            val numberFormatter = NumberFormatter(requireContext(), 4)
            binding.resultTextview.text = numberFormatter.format(outputValue, 3)
            // The result animation is shown only on success. Each failure path hides it, so a
            // result from an earlier run does not stay on screen next to the error.
            resultAnimation.show(binding.scrollView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParameterError()
            resultAnimation.hide()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterError(e)
            resultAnimation.hide()
        }
        return false
    }
}
