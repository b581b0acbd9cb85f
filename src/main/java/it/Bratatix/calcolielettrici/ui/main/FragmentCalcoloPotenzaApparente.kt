/*
 * Computes apparent power on a screen whose inputs depend on the selected current type and input
 * group. When the view is created, selection listeners are attached, the input-group spinner is
 * filled according to the current type, and the input rows are configured; onStart then applies
 * default values and refreshes the rows again. updateInputFields decides which unit spinners,
 * which rows and whether the phi row are shown. It needs the input-group spinner to hold an
 * InputsGroup, so populateUnitSpinner must run before it. validateInput reads the input data,
 * passes it to CalcoloCorrenteUtils.calculate and shows the formatted result, or shows an error
 * when a parameter is missing or invalid.
 */
package it.Bratatix.calcolielettrici.ui.main

import formatting.NumberFormatter
import calcoli.CalcoloCorrenteUtils
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import listeners.ButtonClickListener
import android.os.Bundle
import android.view.View
import grandezze.Grandezza
import grandezze.InputsGroup
import support.ValueFormatter
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import guide.GuideContent

class FragmentCalcoloPotenzaApparente :
    GeneralFragmentLeggeOhm() {

    /**
     * A new GuideContent is built on every read, with a description and seven parameter entries;
     * the first entry takes three resource ids and the rest take two.
     */
    override val helpPage: GuideContent
        get() {
            val guideContent = GuideContent()
            guideContent.descrizione = DescrizioneGuida(2131952865)
            guideContent.parametri = listOf(
                ParametroGuida(2131954123, 2131952959, 2131952765),
                ParametroGuida(2131952341, 2131952766),
                ParametroGuida(2131953801, 2131952866),
                ParametroGuida(2131953807, 2131952871),
                ParametroGuida(2131952461, 2131952710),
                ParametroGuida(2131953891, 2131952898),
                ParametroGuida(2131953278, 2131952755)
            )
            return guideContent
        }

    override fun onStart() {
        super.onStart()

        // Defaults for the first input and for phi both depend on the current type selected at
        // this point, so they are applied after super.onStart and before the rows are refreshed to
        // match them.
        defaultValues.applyInput1(
            binding.tipoCorrenteView.selectedItem,
            binding.input1Edittext, binding.input2Edittext
        )

        defaultValues.applyPhi(
            binding.tipoCorrenteView.selectedItem,
            binding.phiSpinner, binding.phiEditext
        )

        // Refreshes labels, unit spinners and row visibility so they match the group selected
        // after the defaults were applied.
        updateInputFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ValueFormatter receives this fragment and a position: DEFAULT_POSITION for the
        // current-type spinner and 1 for the input-group spinner.
        binding.tipoCorrenteView.setOnItemSelectedListener(ValueFormatter(this, DEFAULT_POSITION))
        // The input-group spinner must be filled before updateInputFields runs, because
        // updateInputFields throws IllegalArgumentException when the selected item is not an
        // InputsGroup.
        populateUnitSpinner()
        binding.inputsSpinner.setOnItemSelectedListener(ValueFormatter(this, 1))
        updateInputFields()
        setupPhiSpinner()
        binding.calculateButton.setOnClickListener(
            ButtonClickListener(
                this,
                22
            )
        )
    }

    /**
     * Riempie lo spinner dei gruppi di misure. Richiamato in [onViewCreated].
     */
    fun populateUnitSpinner() =
        when (binding.tipoCorrenteView.selectedItem) {
            // Direct current offers only the voltage-current group; any other current type offers
            // eight groups, two of them with a single quantity.
            TipoCorrente.CONTINUA ->
                binding.inputsSpinner.setItems(
                    InputsGroup(Grandezza.TENSIONE, Grandezza.CORRENTE)
                )

            else ->
                binding.inputsSpinner.setItems(
                    InputsGroup(Grandezza.TENSIONE, Grandezza.CORRENTE),
                    InputsGroup(Grandezza.POTENZA_ATTIVA, Grandezza.POTENZA_REATTIVA),
                    InputsGroup(Grandezza.CORRENTE, Grandezza.IMPEDENZA),
                    InputsGroup(Grandezza.CORRENTE, Grandezza.RESISTENZA),
                    InputsGroup(Grandezza.TENSIONE, Grandezza.IMPEDENZA),
                    InputsGroup(Grandezza.TENSIONE, Grandezza.RESISTENZA),
                    InputsGroup(Grandezza.POTENZA_ATTIVA),
                    InputsGroup(Grandezza.POTENZA_REATTIVA)
                )
        }

    /**
     * Maps the selected group to the setup of row 1 and, for two-quantity groups, row 2, passing
     * each setup the row's label and unit spinner. A null or non-InputsGroup selection, or a group
     * matched by no branch, throws IllegalArgumentException.
     */
    fun updateInputFields() {
        val gruppoInputs = binding.inputsSpinner.selectedItem as? InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")

        when {
            gruppoInputs.matches(
                Grandezza.TENSIONE,
                Grandezza.CORRENTE
            ) -> {
                setupOutputTypeSpinner(
                    binding.input1Textview,
                    binding.umisuraInput1Spinner
                )
                setupLengthSpinner(
                    binding.input2Textview,
                    binding.umisuraInput2Spinner
                )
            }
            gruppoInputs.matches(
                Grandezza.POTENZA_ATTIVA,
                Grandezza.POTENZA_REATTIVA
            ) -> {
                setupInput3Spinner(
                    binding.input1Textview,
                    binding.umisuraInput1Spinner
                )
                setupOutputSpinner(
                    binding.input2Textview,
                    binding.umisuraInput2Spinner
                )
            }
            gruppoInputs.matches(
                Grandezza.CORRENTE,
                Grandezza.IMPEDENZA
            ) -> {
                setupLengthSpinner(
                    binding.input1Textview,
                    binding.umisuraInput1Spinner
                )
                setupInput2TypeSpinner(
                    binding.input2Textview,
                    binding.umisuraInput2Spinner
                )
            }
            gruppoInputs.matches(
                Grandezza.CORRENTE,
                Grandezza.RESISTENZA
            ) -> {
                setupLengthSpinner(
                    binding.input1Textview,
                    binding.umisuraInput1Spinner
                )
                setupInputTypeSpinner(
                    binding.input2Textview,
                    binding.umisuraInput2Spinner
                )
            }
            gruppoInputs.matches(
                Grandezza.TENSIONE,
                Grandezza.IMPEDENZA
            ) -> {
                setupOutputTypeSpinner(
                    binding.input1Textview,
                    binding.umisuraInput1Spinner
                )
                setupInput2TypeSpinner(
                    binding.input2Textview,
                    binding.umisuraInput2Spinner
                )
            }
            gruppoInputs.matches(
                Grandezza.TENSIONE,
                Grandezza.RESISTENZA
            ) -> {
                setupOutputTypeSpinner(
                    binding.input1Textview,
                    binding.umisuraInput1Spinner
                )
                setupInputTypeSpinner(
                    binding.input2Textview,
                    binding.umisuraInput2Spinner
                )
            }
            // Single-quantity groups configure only row 1; row 2 is hidden by the count check
            // below.
            gruppoInputs.matches(
                Grandezza.POTENZA_ATTIVA,
            ) -> {
                setupInput3Spinner(
                    binding.input1Textview,
                    binding.umisuraInput1Spinner
                )
            }
            gruppoInputs.matches(
                Grandezza.POTENZA_REATTIVA,
            ) -> {
                setupOutputSpinner(
                    binding.input1Textview,
                    binding.umisuraInput1Spinner
                )
            }
            else ->
                throw IllegalArgumentException("Posizione spinner inputs non gestita: ${binding.inputsSpinner.selectedText}")
        }

        // For example, the current-resistance group has count 2 and keeps row 2 visible, while the
        // active-power group has count 1 and hides it.
        setInput2RowVisible(gruppoInputs.count == 2)

        val inputsGroup = binding.inputsSpinner.selectedItem as InputsGroup
        // Phi is hidden for direct current and for the voltage-current, active-reactive power and
        // impedance-only groups. For example, a non-direct current type with the
        // current-resistance group shows the phi row, while the same type with the active-reactive
        // power group hides it.
        val phiNeeded =
            binding.tipoCorrenteView.selectedItem != TipoCorrente.CONTINUA &&
                !inputsGroup.matches(
                    Grandezza.TENSIONE,
                    Grandezza.CORRENTE
                ) &&
                !inputsGroup.matches(
                    Grandezza.POTENZA_ATTIVA,
                    Grandezza.POTENZA_REATTIVA
                ) &&
                !inputsGroup.matches(
                    Grandezza.IMPEDENZA,
                )
        setPhiRowVisible(phiNeeded)
    }

    /**
     * Returns true only when the result was computed and shown. Missing or invalid parameters show
     * an error, reset the result animation and return false, and any other exception propagates to
     * the caller.
     */
    fun validateInput() : Boolean {
        hideKeyboard(this)
        // Errors from a previous attempt are cleared first, so only the errors from this attempt
        // remain on screen.
        clearErrors()

        try {
            // Either call here may throw the two exceptions handled below; the result text and
            // animation are updated only if both calls succeed.
            val inputData = getInputData()
            val apparentPower = CalcoloCorrenteUtils.calculate(inputData)

            binding.resultTextview.text = NumberFormatter(requireContext(), 0)
                .format(
                    apparentPower,
                    3
                )

            resultAnimation.show(binding.scrollView)

            return true
        } catch (e: NessunParametroException) {
            showMissingParameterError()
            resultAnimation.reset()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterError(e)
            resultAnimation.reset()
        }

        return false
    }

    companion object {
        /**
         * Position passed to ValueFormatter by the current-type spinner's selection listener.
         */
        const val DEFAULT_POSITION = 0
    }
}
