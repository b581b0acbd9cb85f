/*
 * Computes a voltage from two chosen input quantities, on top of GeneralFragmentLeggeOhm and its
 * binding. The current-type spinner decides which input pairs the inputs spinner offers. The
 * chosen pair decides how the two labels and unit spinners are set up, and the units they then
 * hold decide whether the phi row is shown. onViewCreated wires these steps in dependency order,
 * onStart reapplies defaults and refreshes the fields, and calcola reads the inputs, passes them
 * to CalcoloTensioneUtils and shows or hides the result.
 */
package it.Bratatix.calcolielettrici.ui.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import calcoli.CalcoloTensioneUtils
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import grandezze.Grandezza
import app.enums.SpinnerItemListener
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.main.GeneralFragmentLeggeOhm.InputsGroup
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.androidutils.unit.UmisuraCorrente
import listeners.ButtonClickListener
import formatting.NumberFormatter
import units.UnitaCaricoTensione
import utils.hideKeyboard

class FragmentCalcoloTensione : GeneralFragmentLeggeOhm() {

    override fun setupInput1Spinner(
        textView: TextView,
        spinner: TypedSpinner
    ) {
        super.setupInput1Spinner(textView, spinner)
        // This runs for whichever spinner it is given, so when updateInputFields passes the second
        // unit spinner here (current with power), listener 0 is attached to that second spinner
        // rather than the first.
        spinner.setOnItemSelectedListener(SpinnerItemListener(this, 0))
    }

    /**
     * Only sets the phi row visibility, checking the when branches in order. The row is hidden for
     * CONTINUA, for a current-with-impedance pair, when the unit spinners hold both a voltage unit
     * and a current unit, or when a voltage unit appears with an impedance pair; otherwise it is
     * shown. Example: alternating current, pair CORRENTE+POTENZA and no UnitaCaricoTensione
     * selected, so every hiding branch fails and the row is shown. The unchecked cast throws
     * ClassCastException if the selection is not an InputsGroup.
     */
    fun refreshCalculateEnabled() {
        val inputsGroup = binding!!.inputsSpinner.selectedItem as InputsGroup
        val contieneTensione = binding!!.umisuraInput1Spinner.selectedItem is UnitaCaricoTensione ||
                binding!!.umisuraInput2Spinner.selectedItem is UnitaCaricoTensione
        val contieneCorrente = binding!!.umisuraInput1Spinner.selectedItem is UmisuraCorrente ||
                binding!!.umisuraInput2Spinner.selectedItem is UmisuraCorrente

        setPhiRowVisible(when {
            binding!!.tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA ->
                // Corrente continua
                false

            inputsGroup.contains(Grandezza.CORRENTE, Grandezza.IMPEDENZA) ||
                    (contieneTensione && contieneCorrente) ||
                    (contieneTensione && inputsGroup.contains(Grandezza.IMPEDENZA)) ->
                false

            else ->
                true
        })
    }

    /**
     * Hands the inputs spinner three pairs for CONTINUA, none involving impedance, and five pairs
     * for any other current type. It must run before updateInputFields, which reads the selected
     * pair.
     */
    fun updateUmisuraSpinnerOptions() {
        when (binding!!.tipoCorrenteView.selectedItem) {
            TipoCorrente.CONTINUA -> binding!!.inputsSpinner.b(
                InputsGroup(Grandezza.CORRENTE, Grandezza.POTENZA),
                InputsGroup(Grandezza.CORRENTE, Grandezza.RESISTENZA),
                InputsGroup(Grandezza.POTENZA, Grandezza.RESISTENZA)
            )
            else -> binding!!.inputsSpinner.b(
                InputsGroup(Grandezza.CORRENTE, Grandezza.POTENZA),
                InputsGroup(Grandezza.CORRENTE, Grandezza.IMPEDENZA),
                InputsGroup(Grandezza.CORRENTE, Grandezza.RESISTENZA),
                InputsGroup(Grandezza.POTENZA, Grandezza.IMPEDENZA),
                InputsGroup(Grandezza.POTENZA, Grandezza.RESISTENZA)
            )
        }
    }

    /**
     * Maps the selected pair to the setup of the two unit spinners. Current always takes slot 1
     * through setupLengthSpinner, power takes slot 1 unless current is present, and resistance or
     * impedance always take slot 2. Throws IllegalArgumentException when the selection is not an
     * InputsGroup or matches none of the five pairs.
     */
    fun updateInputFields() {
        val inputsGroup = binding!!.inputsSpinner.selectedItem as? InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        when {
            inputsGroup.contains(Grandezza.CORRENTE, Grandezza.POTENZA) -> {
                setupLengthSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInput1Spinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputsGroup.contains(Grandezza.CORRENTE, Grandezza.RESISTENZA) -> {
                setupLengthSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInputTypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputsGroup.contains(Grandezza.CORRENTE, Grandezza.IMPEDENZA) -> {
                setupLengthSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInput2TypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputsGroup.contains(Grandezza.POTENZA, Grandezza.RESISTENZA) -> {
                setupInput1Spinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInputTypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputsGroup.contains(Grandezza.POTENZA, Grandezza.IMPEDENZA) -> {
                setupInput1Spinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInput2TypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            else -> throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: ${binding!!.inputsSpinner.selectedText}"
            )
        }

        // Runs last so the phi row reflects the unit spinners just configured.
        refreshCalculateEnabled()
    }

    /**
     * Builds a new guide object on every read, with one description and seven parameter entries
     * given as resource ids.
     */
    override val helpPage: GuideContent get() {
        val paginaAiuto = GuideContent()
        paginaAiuto.descrizione = DescrizioneGuida(intArrayOf(2131952959))
        paginaAiuto.parametri = listOf(
            ParametroGuida(2131952341, intArrayOf(2131952766)),
            ParametroGuida(2131953801, intArrayOf(2131952866)),
            ParametroGuida(2131953807, intArrayOf(2131952871)),
            ParametroGuida(2131953800, intArrayOf(2131952865)),
            ParametroGuida(2131952461, intArrayOf(2131952710)),
            ParametroGuida(2131953891, intArrayOf(2131952898)),
            ParametroGuida(2131953278, intArrayOf(2131952755))
        )
        return paginaAiuto
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the defaults for the current type, phi spinner and phi field each time the
        // fragment starts, then rebuilds the input fields and phi row for the current selection.
        defaultValues.applyDefaults(
            tipoCorrente = binding!!.tipoCorrenteView.selectedItem,
            phiSpinner = binding!!.phiSpinner,
            phiEditText = binding!!.phiEditext
        )
        updateInputFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tipoCorrenteView.setOnItemSelectedListener(SpinnerItemListener(this, 1))
        // The options must be filled before the inputs listener is attached and updateInputFields
        // runs, because that method needs an InputsGroup selected.
        updateUmisuraSpinnerOptions()

        binding!!.inputsSpinner.setOnItemSelectedListener(SpinnerItemListener(this, 2))
        updateInputFields()
        setupPhiSpinner()

        binding!!.calcolaButton.setOnClickListener(ButtonClickListener(this, 28))
    }

    /**
     * Hides the keyboard and calls reloadActivity before reading, then returns true only when the
     * voltage was computed and shown. Either parameter exception shows an error, hides the result
     * and yields false. Any other exception reaches the caller.
     */
    override fun calcola(): Boolean {
        hideKeyboard()
        reloadActivity()

        try {
            val inputData = getInputData()
            val tensione = CalcoloTensioneUtils.calcolaTensione(inputData)

            val formatter = NumberFormatter(requireContext(), 6)
            binding!!.risultatoTextview.text = formatter.format(tensione, 3)

            resultAnimation.show(binding!!.scrollView)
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

    companion object {
        const val INITIAL_POSITION = 0
    }
}
