/*
 * Computes an electrical current for an Ohm's-law screen from two chosen inputs among voltage,
 * power, resistance and impedance. onViewCreated wires the listeners: a change of current type
 * rebuilds the list of input pairs, and a change of pair reconfigures the two input rows through
 * the base class's setup methods. Every reconfiguration ends in updateCalcoloEnabled, which shows
 * or hides the phi row from the current type, the pair and the selected units. The button runs
 * validateInput, which hands inputData to CalcoloCorrenteUtils and shows either the formatted
 * result or an error.
 */
package it.Bratatix.calcolielettrici.ui.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import calcoli.CalcoloCorrenteUtils
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import grandezze.Grandezza
import formatting.NumberFormatter
import units.UnitaCaricoCorrente
import units.UnitaCaricoTensione
import utils.hideKeyboard

class FragmentCalcoloIntensita : GeneralFragmentLeggeOhm() {

    override fun setupInput1Spinner(view: TextView, spinner: TypedSpinner<*>) {
        super.setupInput1Spinner(view, spinner)
        // Changing the unit on this row also re-checks phi visibility, so switching between a
        // current unit and another unit shows or hides phi at once.
        spinner.setOnItemSelectedListener { updateCalcoloEnabled() }
    }

    /**
     * Example: in AC with power+resistance and a UnitaCaricoCorrente unit on either row, the third
     * condition is true and phi is hidden. In AC with voltage+power and a UnitaCaricoTensione unit
     * selected, the fourth condition is true and phi is also hidden.
     */
    fun updateCalcoloEnabled() {
        // This cast needs an InputsGroup to be selected, so the group list must be filled before
        // this runs.
        val inputs = binding!!.inputsSpinner.selectedItem as GeneralFragmentLeggeOhm.InputsGroup
        val isPotenzaResistenza = inputs.isComposedOf(Grandezza.POTENZA, Grandezza.RESISTENZA)

        val isUnitaMisuraCorrenteSelected = binding!!.umisuraInput1Spinner.selectedItem is UnitaCaricoCorrente
                || binding!!.umisuraInput2Spinner.selectedItem is UnitaCaricoCorrente

        val isUnitaMisuraTensioneSelected = binding!!.umisuraInput1Spinner.selectedItem is UnitaCaricoTensione
                || binding!!.umisuraInput2Spinner.selectedItem is UnitaCaricoTensione

        // Phi is hidden in DC and for the input combinations that do not need it
        setPhiRowVisible(
            !(binding!!.tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA ||
            inputs.isComposedOf(Grandezza.TENSIONE, Grandezza.IMPEDENZA) ||
            isUnitaMisuraCorrenteSelected && isPotenzaResistenza ||
            isUnitaMisuraTensioneSelected && !isPotenzaResistenza)
        )
    }

    /**
     * DC offers three pairs and leaves out impedance. AC offers five pairs. Both lists start with
     * voltage+power.
     */
    fun setupInputGroups() {
        if (binding!!.tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA) {
            binding!!.inputsSpinner.setItems(
                GeneralFragmentLeggeOhm.InputsGroup(Grandezza.TENSIONE, Grandezza.POTENZA),
                GeneralFragmentLeggeOhm.InputsGroup(Grandezza.TENSIONE, Grandezza.RESISTENZA),
                GeneralFragmentLeggeOhm.InputsGroup(Grandezza.POTENZA, Grandezza.RESISTENZA),
            )
        } else {
            binding!!.inputsSpinner.setItems(
                GeneralFragmentLeggeOhm.InputsGroup(Grandezza.TENSIONE, Grandezza.POTENZA),
                GeneralFragmentLeggeOhm.InputsGroup(Grandezza.TENSIONE, Grandezza.IMPEDENZA),
                GeneralFragmentLeggeOhm.InputsGroup(Grandezza.TENSIONE, Grandezza.RESISTENZA),
                GeneralFragmentLeggeOhm.InputsGroup(Grandezza.POTENZA, Grandezza.IMPEDENZA),
                GeneralFragmentLeggeOhm.InputsGroup(Grandezza.POTENZA, Grandezza.RESISTENZA),
            )
        }
    }

    /**
     * Each pair maps to one setup call for row 1 and one for row 2. Phi is re-evaluated at the end
     * because the unit spinners have just changed.
     */
    fun updateInputFields() {
        // The safe cast with elvis turns a null or foreign selection into an
        // IllegalArgumentException instead of a ClassCastException.
        val inputType = binding!!.inputsSpinner.selectedItem as? GeneralFragmentLeggeOhm.InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")
        when {
            inputType.isComposedOf(Grandezza.TENSIONE, Grandezza.POTENZA) -> {
                setupOutputTypeSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInput1Spinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            inputType.isComposedOf(Grandezza.TENSIONE, Grandezza.RESISTENZA) -> {
                setupOutputTypeSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInputTypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            inputType.isComposedOf(Grandezza.TENSIONE, Grandezza.IMPEDENZA) -> {
                setupOutputTypeSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInput2TypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            // When power is the first input, row 1 uses setupInput1Spinner, whose override here
            // also attaches the phi listener.
            inputType.isComposedOf(Grandezza.POTENZA, Grandezza.RESISTENZA) -> {
                setupInput1Spinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInputTypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            inputType.isComposedOf(Grandezza.POTENZA, Grandezza.IMPEDENZA) -> {
                setupInput1Spinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInput2TypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }

            else -> throw IllegalArgumentException("Posizione spinner inputs non gestita: " + binding!!.inputsSpinner.selectedText)
        }

        updateCalcoloEnabled()
    }

    /**
     * The getter builds a new GuideContent on every access, with one description and seven
     * parameter entries. Only the first entry passes three arguments.
     */
    override val helpPage: GuideContent
        get() = GuideContent().apply {
            descrizioneGuida = DescrizioneGuida(2131952766)
            parametriGuida = listOf(
                ParametroGuida(2131954123, 2131952959, 2131952765),
                ParametroGuida(2131953801, 2131952866),
                ParametroGuida(2131953807, 2131952871),
                ParametroGuida(2131953800, 2131952865),
                ParametroGuida(2131952461, 2131952710),
                ParametroGuida(2131953891, 2131952898),
                ParametroGuida(2131953278, 2131952755),
            )
        }

    override fun onStart() {
        super.onStart()

        // The defaults depend on the selected current type. They are applied before
        // updateInputFields so that the rows and phi visibility are refreshed afterwards.
        defaultValues.setInputDefaults(
            binding!!.tipoCorrenteView.selectedItem,
            binding!!.input1Edittext, binding!!.input2Edittext
        )
        defaultValues.setPhiDefaults(
            binding!!.tipoCorrenteView.selectedItem,
            binding!!.phiSpinner, binding!!.phiEditext
        )

        updateInputFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is attached before the first direct call, so later changes of current type
        // also rebuild the pairs. The pairs are then in place before updateInputFields reads the
        // selection.
        binding!!.tipoCorrenteView.setOnItemSelectedListener { setupInputGroups() }
        setupInputGroups()
        binding!!.inputsSpinner.setOnItemSelectedListener { updateInputFields() }
        updateInputFields()
        setupPhiSpinner()
        binding!!.button.setOnClickListener { validateInput() }
    }

    override fun validateInput(): Boolean {
        hideKeyboard()
        reloadActivity()

        // Returns true only when calcola succeeds. The two parameter exceptions show an error and
        // hide the result animation; any other exception propagates to the caller.
        return try {
            val i = CalcoloCorrenteUtils.calcola(inputData)
            val numberFormatter = NumberFormatter(requireContext(), 1)
            binding!!.resultTextview.text = numberFormatter.format(i, 3)
            resultAnimation.show(binding!!.scrollView)
            true
        } catch (e: NessunParametroException) {
            showNoParameterError()
            resultAnimation.hide()
            false
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterError(e)
            resultAnimation.hide()
            false
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
