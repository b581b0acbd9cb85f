/*
 * Converts a temperature between Celsius, Fahrenheit and Kelvin. The spinner position chooses the
 * input unit, and isInputValido computes the other two. It formats all three to two decimals and
 * hands them, with headings and the unit names, to mostraRisultati. The slot of the selected input
 * unit stays 0.0, as noted in the code.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.os.Bundle
import android.view.View
import utils.formatNumber
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import temperature.toCelsius
import temperature.toFahrenheit
import temperature.toKelvin
import utils.hideKeyboard
import views.select
import views.setArrayAdapter
import views.value

class FragmentConversioneTemperatura : GeneralFragmentMulticonversione() {

    /**
     * Order Celsius, Fahrenheit, Kelvin; positions 0, 1 and 2 of the when in isInputValido rely on
     * it.
     */
    lateinit var unitaMisure: List<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unitaMisure = listOf(
            getString(R.string.unit_gradi_celsius),
            getString(R.string.unit_gradi_fahrenheit),
            getString(R.string.unit_gradi_kelvin)
        )

        binding!!.inputTextview.setText(R.string.temperatura)
        binding!!.umisuraSpinner.setArrayAdapter(unitaMisure)
        binding!!.inputEdittext.select()
        binding!!.calcolaButton.setOnClickListener { isInputValido() }
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(R.string.guida_conversione_temperatura)
        parameters = listOf(
            ParametroGuida(R.string.unit_gradi_celsius, R.string.guida_grado_celsius),
            ParametroGuida(R.string.unit_gradi_fahrenheit, R.string.guida_grado_fahrenheit),
            ParametroGuida(R.string.unit_gradi_kelvin, R.string.guida_kelvin),
        )
    }

    override fun isInputValido(): Boolean {
        hideKeyboard()

        // Empty input shows the missing-parameters message and returns false before the animation
        // is stopped.
        if (binding.inputEdittext.text.isNullOrEmpty()) {
            showMissingParametersMessage()
            return false
        }

        fermaAnimazione()
        try {
            val input = binding!!.inputEdittext.value
            val posizione = binding!!.umisuraSpinner.selectedItemPosition
            // The value of the unit selected as input is not recalculated and stays 0.0
            var celsius = 0.0
            val fahrenheit: Double
            val kelvin: Double
            // Example for position 1 with input 212: celsius = (212 - 32) / 1.8 = 100, kelvin
            // comes from celsius.toKelvin(), and fahrenheit is left at 0.0. Any other position
            // throws IllegalArgumentException, which neither catch below handles.
            when (posizione) {
                0 -> {
                    fahrenheit = input.toFahrenheit()
                    kelvin = input.toKelvin()
                }

                1 -> {
                    celsius = (input - 32.0) / 1.8
                    // Fahrenheit values below absolute zero are rejected. For example, -500 gives
                    // (-532) / 1.8 ≈ -295.6, which raises the invalid-temperature dialog.
                    if (celsius < -273.15) {
                        throw ParametroNonValidoException(R.string.temperatura_non_valida)
                    } else {
                        kelvin = celsius.toKelvin()
                    }
                    fahrenheit = 0.0
                }

                2 -> {
                    // Kelvin input goes through Celsius first, and Fahrenheit is then derived from
                    // that Celsius value.
                    celsius = input.toCelsius()
                    fahrenheit = celsius.toFahrenheit()
                    kelvin = 0.0
                }

                else -> throw IllegalArgumentException("Posizione spinner umisura non gestita: $posizione")
            }

            val unitaTemperature = listOf(
                getString(R.string.celsius),
                getString(R.string.fahrenheit),
                getString(R.string.kelvin)
            )

            // Values are listed in the same Celsius, Fahrenheit, Kelvin order as the headings and
            // unitaMisure, so index i of each list describes the same unit.
            val convertiLGrandezze = listOf(
                formatNumber(2, 0, celsius),
                formatNumber(2, 0, fahrenheit),
                formatNumber(2, 0, kelvin)
            )

            mostraRisultati(unitaTemperature, convertiLGrandezze, unitaMisure)
            return true

        } catch (e: NessunParametroException) {
            fermaAnimazione()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            fermaAnimazione()
            showInvalidParameterDialog(e)
        }
        return false
    }

}
