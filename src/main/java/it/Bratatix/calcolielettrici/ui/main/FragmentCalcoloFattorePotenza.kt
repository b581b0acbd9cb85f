/*
 * Computes a power factor from a group of two or three known quantities that the user picks in a
 * spinner. setupSpinnerTypes fills that spinner, and updateInputLayout then sets up each input
 * row's label and unit spinner for the selected group. updateInputLayout runs when the view is
 * created, on start, and whenever either spinner changes selection. The calculate button calls
 * validateInput, which builds InputValues through getInputData, passes them to
 * CalcoloFattorePotenza.calcola and shows either the result or an error. setupSpinnerTypes must
 * run before updateInputLayout, because updateInputLayout throws when the selected item is not an
 * InputsGroup.
 */
package it.Bratatix.calcolielettrici.ui.main

import utils.getDoubleOrNd
import utils.hideKeyboard
import utils.toStringWithMaxDecimals
import calcoli.CalcoloFattorePotenza
import calcoli.InputValues
import grandezze.Grandezza
import grandezze.InputsGroup
import guide.GuideContent
import android.os.Bundle
import android.view.View
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.unit.UmisuraResistenza

class FragmentCalcoloFattorePotenza : GeneralFragmentLeggeOhm() {

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * Only the resistance/impedance group is read here and every other group is delegated to the
     * parent. Each field's number is converted to ohms with the unit chosen in the spinner beside
     * it. A selected item that is not an InputsGroup raises IllegalArgumentException, which is
     * neither of the two exception types that validateInput catches.
     */
    @Throws(ParametroNonValidoException::class)
    override fun getInputData(): InputValues {
        val inputGroup = binding.inputsSpinner.selectedItem as? InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        // Row 1 is read as resistance and row 2 as impedance, matching how updateInputLayout sets
        // up those rows for this group.
        return if (inputGroup.matches(Grandezza.RESISTENZA, Grandezza.IMPEDENZA)) {
            InputValues().apply {
                // Resistenza
                val conversioneResistenza: UmisuraResistenza = binding.umisuraInput1Spinner.selectedItem as UmisuraResistenza
                val valoreResistenza = binding.input1Edittext.getDoubleOrNd()
                setResistenza(conversioneResistenza.toOhm(valoreResistenza))

                // Impedenza
                val conversioneImpedenza: UmisuraResistenza = binding.umisuraInput2Spinner.selectedItem as UmisuraResistenza
                val valoreImpedenza = binding.input2Edittext.getDoubleOrNd()
                setImpedenza(conversioneImpedenza.toOhm(valoreImpedenza))
            }
        } else {
            super.getInputData()
        }
    }

    /**
     * The order here only sets the spinner positions. updateInputLayout and getInputData pick
     * their branch with matches on the group, not by position, so reordering entries does not
     * change which branch runs.
     */
    fun setupSpinnerTypes() {
        binding.inputsSpinner
            .setItems(
                InputsGroup(Grandezza.TENSIONE, Grandezza.CORRENTE, Grandezza.POTENZA_ATTIVA),
                InputsGroup(Grandezza.TENSIONE, Grandezza.CORRENTE, Grandezza.POTENZA_REATTIVA),
                InputsGroup(Grandezza.TENSIONE, Grandezza.POTENZA_ATTIVA, Grandezza.IMPEDENZA),
                InputsGroup(Grandezza.CORRENTE, Grandezza.POTENZA_ATTIVA, Grandezza.IMPEDENZA),
                InputsGroup(Grandezza.POTENZA_ATTIVA, Grandezza.POTENZA_APPARENTE),
                InputsGroup(Grandezza.POTENZA_ATTIVA, Grandezza.POTENZA_REATTIVA),
                InputsGroup(Grandezza.POTENZA_APPARENTE, Grandezza.POTENZA_REATTIVA),
                InputsGroup(Grandezza.RESISTENZA, Grandezza.IMPEDENZA)
            )
    }

    /**
     * Each quantity always gets the same setup helper, whichever row it lands on: TENSIONE uses
     * setupInputTypeSpinner, CORRENTE setupLengthSpinner, POTENZA_ATTIVA setupInput3Spinner,
     * POTENZA_REATTIVA setupOutputSpinner, IMPEDENZA setupInput2TypeSpinner, POTENZA_APPARENTE
     * setupInput2Spinner and RESISTENZA setupResistanceSpinner. Rows are filled in the order the
     * quantities appear in the group.
     */
    fun updateInputLayout() {
        val inputsGroup = binding.inputsSpinner.selectedItem as? InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        when {
            inputsGroup.matches(
                Grandezza.TENSIONE, Grandezza.CORRENTE, Grandezza.POTENZA_ATTIVA
            ) -> {
                setupInputTypeSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupLengthSpinner(binding.input2Textview, binding.umisuraInput2Spinner)
                setupInput3Spinner(binding.input3Textview, binding.umisuraInput3Spinner)
            }
            inputsGroup.matches(
                Grandezza.TENSIONE, Grandezza.CORRENTE, Grandezza.POTENZA_REATTIVA
            ) -> {
                setupInputTypeSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupLengthSpinner(binding.input2Textview, binding.umisuraInput2Spinner)
                setupOutputSpinner(binding.input3Textview, binding.umisuraInput3Spinner)
            }
            inputsGroup.matches(
                Grandezza.TENSIONE, Grandezza.POTENZA_ATTIVA, Grandezza.IMPEDENZA
            ) -> {
                setupInputTypeSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupInput3Spinner(binding.input2Textview, binding.umisuraInput2Spinner)
                setupInput2TypeSpinner(binding.input3Textview, binding.umisuraInput3Spinner)
            }
            inputsGroup.matches(
                Grandezza.CORRENTE, Grandezza.POTENZA_ATTIVA, Grandezza.IMPEDENZA
            ) -> {
                setupLengthSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupInput3Spinner(binding.input2Textview, binding.umisuraInput2Spinner)
                setupInput2TypeSpinner(binding.input3Textview, binding.umisuraInput3Spinner)
            }
            // In two-quantity branches row 3 is left as it was, because the visibility step at the
            // end hides it.
            inputsGroup.matches(
                Grandezza.POTENZA_ATTIVA, Grandezza.POTENZA_APPARENTE
            ) -> {
                setupInput3Spinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupInput2Spinner(binding.input2Textview, binding.umisuraInput2Spinner)
            }
            inputsGroup.matches(
                Grandezza.POTENZA_ATTIVA, Grandezza.POTENZA_REATTIVA
            ) -> {
                setupInput3Spinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupOutputSpinner(binding.input2Textview, binding.umisuraInput2Spinner)
            }
            inputsGroup.matches(
                Grandezza.POTENZA_APPARENTE, Grandezza.POTENZA_REATTIVA
            ) -> {
                setupInput2Spinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupOutputSpinner(binding.input2Textview, binding.umisuraInput2Spinner)
            }
            inputsGroup.matches(
                Grandezza.RESISTENZA, Grandezza.IMPEDENZA
            ) -> {
                setupResistanceSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupInput2TypeSpinner(binding.input2Textview, binding.umisuraInput2Spinner)
            }
            else -> throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: ${binding.inputsSpinner.getSelectedText()}"
            )
        }

        // For example, POTENZA_ATTIVA with POTENZA_APPARENTE has size 2, so row 3 is GONE, while
        // any of the four three-quantity groups shows it.
        val isOutput3Vsibibile: Boolean = (inputsGroup.size == 3)
        binding.input3Tablerow.visibility = if (isOutput3Vsibibile) View.VISIBLE else View.GONE
    }

    /**
     * A new GuideContent is built on every access: one description and seven parameter entries,
     * the first with three arguments and the rest with two.
     */
    override val helpPage: GuideContent get() {
        return GuideContent().apply {
            descrizione = DescrizioneGuida(2131952710)
            parametri = listOf(
                ParametroGuida(2131954123, 2131952959, 2131952765),
                ParametroGuida(2131952341, 2131952766),
                ParametroGuida(2131953801, 2131952866),
                ParametroGuida(2131953807, 2131952871),
                ParametroGuida(2131953800, 2131952865),
                ParametroGuida(2131953891, 2131952898),
                ParametroGuida(2131953278, 2131952755)
            )
        }
    }

    /**
     * Defaults depend on the selected current type and fill only the first two fields. The layout
     * is then refreshed so the rows match the current selections.
     */
    override fun onStart() {
        super.onStart()
        defaultValues.applyDefaults(
            binding.tipoCorrenteView.selectedItem,
            binding.input1Edittext, binding.input2Edittext
        )
        updateInputLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tipoCorrenteView.setTypes(14)
        // A change of current type also re-runs the layout, even though the branch choice depends
        // only on the inputs group.
        binding.tipoCorrenteView.setOnItemSelectedListener {
            updateInputLayout()
        }

        setupSpinnerTypes()
        binding.inputsSpinner.setOnItemSelectedListener {
            updateInputLayout()
        }
        // Configures the rows right away instead of waiting for a selection event.
        updateInputLayout()

        // The phi row stays hidden on this screen.
        setPhiRowVisible(false)

        // The Boolean from validateInput is ignored here.
        binding.calcolaButton.setOnClickListener {
            validateInput()
        }
    }

    /**
     * Returns true only when the calculation succeeds. A missing parameter or an invalid parameter
     * shows the matching error, hides the result and returns false, while any other exception
     * propagates to the caller. reloadActivity runs before any input is read.
     */
    override fun validateInput(): Boolean {
        hideKeyboard()
        reloadActivity()

        return try {
            val inputData: InputValues = getInputData()

            val fattorePotenza: Double = CalcoloFattorePotenza.calcola(inputData)
            // The result is formatted through toStringWithMaxDecimals with the arguments 3 and 0.
            binding.risultatoTextview.text = toStringWithMaxDecimals(3, 0, fattorePotenza)

            // The result is revealed in relation to the scroll view only after the text has been
            // set, so the old value is never shown.
            resultAnimation.showResult(binding.scrollview)
            true
        } catch (e1: NessunParametroException) {
            showNoParameterError()
            resultAnimation.hideResult()
            false
        } catch (e2: ParametroNonValidoException) {
            showInvalidParameterError(e2)
            resultAnimation.hideResult()
            false
        }
    }
}
