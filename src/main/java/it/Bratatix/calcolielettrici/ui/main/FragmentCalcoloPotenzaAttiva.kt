/*
 * Computes and shows active power from one or two electrical quantities the user picks, with the
 * choices depending on the current type. The current-type selector decides which input groups the
 * inputs spinner offers. The selected group then decides which unit spinners the two input rows
 * get, and whether the second row and the phi row are visible. On the button press, calcola reads
 * the inputs, passes them to CalcoloCorrenteUtils.calcolaPotenzaAttiva and shows the formatted
 * result or an error. setupSpinnerInputs must fill the inputs spinner before updateInputFields
 * runs, because the latter reads the selected group from it.
 */
package it.Bratatix.calcolielettrici.ui.main

import formatting.NumberFormatter
import calcoli.CalcoloCorrenteUtils
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import android.os.Bundle
import android.view.View
import grandezze.Grandezza
import grandezze.InputsGroup
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import guide.GuideContent

class FragmentCalcoloPotenzaAttiva : GeneralFragmentLeggeOhm() {

    /**
     * Replaces the whole list of the inputs spinner with the groups valid for the selected current
     * type, so it must run again whenever that type changes.
     */
    fun setupSpinnerInputs() {
        val tipoCorrente = binding!!.tipoCorrenteView.selectedItem
        val tensione = Grandezza.TENSIONE
        val corrente = Grandezza.CORRENTE
        val resistenza = Grandezza.RESISTENZA

        // In DC only the three pairs of voltage, current and resistance are offered. Every other
        // current type gets eight groups, including impedance pairs, the apparent/reactive pair
        // and the two single-quantity groups.
        if (tipoCorrente == TipoCorrente.CONTINUA) {
            binding!!.inputsSpinner.setItems(
                InputsGroup(tensione, corrente),
                InputsGroup(tensione, resistenza),
                InputsGroup(corrente, resistenza)
            )
        } else {
            val potenzaApparente = Grandezza.POTENZA_APPARENTE
            val potenzaReattiva = Grandezza.POTENZA_REATTIVA
            binding!!.inputsSpinner.setItems(
                InputsGroup(tensione, corrente),
                InputsGroup(tensione, Grandezza.IMPEDENZA),
                InputsGroup(tensione, resistenza),
                InputsGroup(corrente, Grandezza.IMPEDENZA),
                InputsGroup(corrente, resistenza),
                InputsGroup(potenzaApparente, potenzaReattiva),
                InputsGroup(potenzaApparente),
                InputsGroup(potenzaReattiva)
            )
        }
    }

    /**
     * Matches the selected group to its unit spinner setup for each row, then sets row visibility.
     * The order of the when branches matters only for groups that could match more than one case.
     */
    fun updateInputFields() {
        val tensione = Grandezza.TENSIONE
        val corrente = Grandezza.CORRENTE
        val resistenza = Grandezza.RESISTENZA
        val impedenza = Grandezza.IMPEDENZA

        val potenzaApparente = Grandezza.POTENZA_APPARENTE
        val potenzaReattiva = Grandezza.POTENZA_REATTIVA

        // If the spinner holds nothing or a non-InputsGroup item, this throws instead of leaving
        // the rows in a stale state.
        val inputsGroup = binding!!.inputsSpinner.selectedItem as? InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        when {
            inputsGroup.matches(tensione, corrente) -> {
                setupInputTypeSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupLengthSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputsGroup.matches(tensione, resistenza) -> {
                setupInputTypeSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupOutputTypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputsGroup.matches(tensione, impedenza) -> {
                setupInputTypeSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInput2TypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputsGroup.matches(corrente, resistenza) -> {
                setupLengthSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupOutputTypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputsGroup.matches(corrente, impedenza) -> {
                setupLengthSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupInput2TypeSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            inputsGroup.matches(potenzaApparente, potenzaReattiva) -> {
                setupInput2Spinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
                setupOutputSpinner(binding!!.input2Textview, binding!!.umisuraInput2Spinner)
            }
            // Single-quantity groups set up only the first row; the second row is hidden below.
            inputsGroup.matches(potenzaApparente) -> {
                setupInput2Spinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
            }
            inputsGroup.matches(potenzaReattiva) -> {
                setupOutputSpinner(binding!!.input1Textview, binding!!.umisuraInput1Spinner)
            }
            else -> throw IllegalArgumentException("Posizione spinner inputs non gestita: ${binding!!.inputsSpinner.selectedText}")
        }

        // Only two-quantity groups show the second input row, so choosing apparent power alone
        // hides it.
        setInput2RowVisible(inputsGroup.size == 2)

        // The phi row is hidden in DC and for the input pairs that don't need it
        val inputsGroupSpinnerInputs = binding!!.inputsSpinner.selectedItem as InputsGroup
        // For example, AC with voltage and impedance shows phi, while AC with current and
        // resistance hides it. DC hides it whatever group is selected.
        val visibile = binding!!.tipoCorrenteView.selectedItem != TipoCorrente.CONTINUA &&
                !inputsGroupSpinnerInputs.matches(corrente, resistenza) &&
                !inputsGroupSpinnerInputs.matches(potenzaApparente, potenzaReattiva)
        setPhiRowVisible(visibile)
    }

    /**
     * A getter, so each read builds a new GuideContent with its description and its ordered list
     * of parameter entries.
     */
    override val helpPage: GuideContent get() {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(2131952866)
        guida.parametri = listOf(
            ParametroGuida(2131954123, 2131952959, 2131952765),
            ParametroGuida(2131952341, 2131952766),
            ParametroGuida(2131953807, 2131952871),
            ParametroGuida(2131953800, 2131952865),
            ParametroGuida(2131952461, 2131952710),
            ParametroGuida(2131953891, 2131952898),
            ParametroGuida(2131953278, 2131952755)
        )
        return guida
    }

    override fun onStart() {
        super.onStart()
        // Defaults depend on the current type selected at start, and are applied before
        // updateInputFields so the rows match that type.
        defaultValues.applyToInputs(
            binding!!.tipoCorrenteView.selectedItem,
            binding!!.input1Edittext,
            binding!!.input2Edittext
        )
        defaultValues.applyToPhi(
            binding!!.tipoCorrenteView.selectedItem,
            binding!!.phiSpinner,
            binding!!.phiEditext
        )
        updateInputFields()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Changing the current type changes the available groups, so the spinner list is rebuilt
        // before the fields are updated from the new selection.
        binding!!.tipoCorrenteView.setOnItemSelectedListener {
            setupSpinnerInputs()
            updateInputFields()
        }
        // Fills the inputs spinner before the first updateInputFields call, which would otherwise
        // find no selected group and throw.
        setupSpinnerInputs()
        binding!!.inputsSpinner.setOnItemSelectedListener {
            updateInputFields()
        }
        updateInputFields()
        setupPhiSpinner()
        binding!!.calcolaButton.setOnClickListener { calcola() }
    }

    /**
     * Returns true only when a result was shown. Missing or invalid parameters show a message,
     * reset the result animation and return false. Any other exception propagates.
     */
    override fun calcola(): Boolean {
        // Focus is cleared and the calculation is prepared before inputData is read.
        clearFocus()
        prepareCalculation()

        try {
            val inputValues = inputData
            val paRisultato = CalcoloCorrenteUtils.calcolaPotenzaAttiva(inputValues)
            // Formats the result with the formatter built from the context, using 3 for both the
            // formatter and the format call.
            val nf = NumberFormatter(requireContext(), 3)
            binding!!.risultatoTextview.text = nf.format(paRisultato, 3)
            resultAnimation.animateScroll(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            showMissingParameter()
            resultAnimation.reset()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameter(e)
            resultAnimation.reset()
        }

        return false
    }
}
