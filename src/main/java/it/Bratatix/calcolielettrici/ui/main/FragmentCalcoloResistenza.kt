/*
 * Drives the resistance calculation (CalcoloCorrenteUtils.calcolaResistenza) on top of
 * GeneralFragmentLeggeOhm. The choice of input groups depends on the current type. When
 * TipoCorrente.CONTINUA is selected, the list rebuilt by setupInputsSpinner drops the IMPEDENZA
 * option. updateInputsLayout configures the rows for the chosen group, and updateCalculateEnabled
 * decides whether the phi row is visible, based on current type, group and the unit types
 * selected. validateInput computes the value and shows either the result or an error.
 */
package it.Bratatix.calcolielettrici.ui.main

import formatting.NumberFormatter
import units.UnitaCaricoCorrente
import calcoli.CalcoloCorrenteUtils
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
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

/**
 * Classe che ricava il valore di resistenza a partire da qualunque set di valori.
 */
class FragmentCalcoloResistenza : GeneralFragmentLeggeOhm() {

    /**
     * Rebuilt whenever the current type changes. CONTINUA gets the three pairs, and any other type
     * also gets IMPEDENZA alone as a fourth choice.
     */
    fun setupInputsSpinner() {
        val tipoCorrente = binding.tipoCorrenteView.selectedItem

        if (tipoCorrente == TipoCorrente.CONTINUA) {
            binding.inputsSpinner.setItems(
                InputsGroup(
                    Grandezza.TENSIONE, Grandezza.CORRENTE
                ),
                InputsGroup(
                    Grandezza.TENSIONE, Grandezza.POTENZA
                ),
                InputsGroup(
                    Grandezza.CORRENTE, Grandezza.POTENZA
                ),
            )
        } else {
            binding.inputsSpinner.setItems(
                InputsGroup(
                    Grandezza.TENSIONE, Grandezza.CORRENTE
                ),
                InputsGroup(
                    Grandezza.TENSIONE, Grandezza.POTENZA
                ),
                InputsGroup(
                    Grandezza.CORRENTE, Grandezza.POTENZA
                ),
                InputsGroup(Grandezza.IMPEDENZA),
            )
        }
    }

    /**
     * Throws IllegalArgumentException if the selection is not an InputsGroup or matches no branch.
     * It ends by recomputing phi visibility, because that depends on the group just set up.
     */
    fun updateInputsLayout() {
        val selectedInputsGroup = binding.inputsSpinner.selectedItem as? InputsGroup
            ?: throw IllegalArgumentException("Gruppo di inputs non impostato correttamente")
        when {
            selectedInputsGroup.contains(
                Grandezza.TENSIONE,
                Grandezza.CORRENTE
            ) -> {
                setupOutputTypeSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                setupLengthSpinner(binding.input2Textview, binding.umisuraInput2Spinner)
            }

            selectedInputsGroup.contains(
                Grandezza.TENSIONE,
                Grandezza.POTENZA
            ) -> {
                setupOutputTypeSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                super.setupInput1Spinner(binding.input2Textview, binding.umisuraInput2Spinner)
                // The unit listener makes a unit change in row 2 update phi visibility
                // immediately, since choosing a UnitaCaricoCorrente unit can hide phi for the
                // CORRENTE and POTENZA group.
                binding.umisuraInput2Spinner.setOnItemSelectedListener { updateCalculateEnabled() }
            }

            selectedInputsGroup.contains(
                Grandezza.CORRENTE,
                Grandezza.POTENZA
            ) -> {
                setupLengthSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
                super.setupInput1Spinner(binding.input2Textview, binding.umisuraInput2Spinner)
                binding.umisuraInput2Spinner.setOnItemSelectedListener { updateCalculateEnabled() }
            }

            // IMPEDENZA alone fills row 1 only. Its size is 1, so row 2 is hidden below.
            selectedInputsGroup.contains(Grandezza.IMPEDENZA) -> {
                setupInput2TypeSpinner(binding.input1Textview, binding.umisuraInput1Spinner)
            }

            else -> throw IllegalArgumentException(
                "Posizione spinner inputs non gestita: ${binding.inputsSpinner.selectedText}"
            )
        }

        // Secondo parametro in textView/spinner
        setInput2RowVisible(selectedInputsGroup.size == 2)
        updateCalculateEnabled()
    }

    /**
     * Despite its name, this method only sets phi row visibility. It casts the selection with as,
     * so the inputs spinner must hold an InputsGroup.
     */
    fun updateCalculateEnabled() {
        val selectedInputsGroup = binding.inputsSpinner.selectedItem as InputsGroup

        val input1Val = binding.umisuraInput1Spinner.selectedItem
        val input2Val = binding.umisuraInput2Spinner.selectedItem
        // This is true when either row's selected unit is a UnitaCaricoCorrente. For example, if
        // the CORRENTE and POTENZA group is selected under a non-continuous type and row 2 has
        // such a unit, phi is hidden. With the TENSIONE and POTENZA group and the same unit, phi
        // stays visible because the group check fails.
        val potenza = input1Val is UnitaCaricoCorrente || input2Val is UnitaCaricoCorrente

        // Phi nascosto in corrente continua o con corrente e potenza in unità di carico
        setPhiRowVisible(
            !(binding.tipoCorrenteView.selectedItem == TipoCorrente.CONTINUA ||
                    (selectedInputsGroup.contains(
                        Grandezza.CORRENTE,
                        Grandezza.POTENZA
                    ) && potenza))
        )
    }

    /**
     * Builds a new GuideContent on each read, with a resistance description and five parameter
     * entries.
     */
    override val helpPage: GuideContent
        get() {
            val guideContent = GuideContent()
            guideContent.descrizione = DescrizioneGuida(R.string.guida_descrizione_resistenza)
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
                    R.string.electric_power,
                    R.string.guida_parametro_potenza_bifase_trifase,
                ),
                ParametroGuida(
                    R.string.electric_impedance,
                    R.string.guida_parametro_impedenza,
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
     * Applies defaults for the current type before refreshing the layout. The refresh ends in
     * updateCalculateEnabled, so phi visibility also reflects those defaults.
     */
    override fun onStart() {
        super.onStart()
        defaultValues.setDefaults1(
            binding.tipoCorrenteView.selectedItem,
            binding.input1Edittext, binding.input2Edittext
        )
        defaultValues.setPhiDefaults(
            binding.tipoCorrenteView.selectedItem,
            binding.phiSpinner, binding.phiEditext
        )
        updateInputsLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tipoCorrenteView.run {
            setOnItemSelectedListener {
                // The list is rebuilt before setDefaultButton so that it matches the new type, for
                // example removing IMPEDENZA when CONTINUA is chosen.
                setupInputsSpinner()
                setDefaultButton()
            }
        }

        // The list must be filled before updateInputsLayout reads its selection.
        setupInputsSpinner()
        binding.inputsSpinner.setOnItemSelectedListener {
            updateInputsLayout()
            setDefaultButton()
        }
        updateInputsLayout()

        setupPhiSpinner()

        binding.calculateButton.setOnClickListener {
            validateInput()
        }
    }

    /**
     * Shows the result and returns true on success. It returns false after showing an error for a
     * missing or invalid parameter, and other exceptions propagate. The result animation is hidden
     * on both failure paths.
     */
    override fun validateInput(): Boolean {
        hideKeyboard()
        reloadActivity()
        try {
            // Reading inputData inside the try lets its missing or invalid parameter exceptions
            // reach the catch blocks below.
            val inputValues = inputData
            val outputValue =
                CalcoloCorrenteUtils.calcolaResistenza(inputValues)
            val numberFormatter = NumberFormatter(requireContext(), 5)
            binding.resultTextview.text = numberFormatter.format(outputValue, 3)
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
