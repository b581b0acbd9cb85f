/*
 * Kelvin temperature unit: convertTemperature takes a Celsius value to Kelvin and toCelsius goes
 * back, both through TemperatureConverter; one lazily shared instance.
 */
package app.core

import android.content.Context
import utils.TemperatureConverter
import it.lannono.calcolielettrici.huawei.R

class DegreesKelvin : UnitBase(), TemperatureUnit {
	override fun convertTemperature(valore: Double) = TemperatureConverter.celsiusToKelvin(valore)

	override fun toCelsius(valore: Double) = TemperatureConverter.kelvinToCelsius(valore)

	override fun getSymbol(context: Context) = context.getString(R.string.unit_gradi_kelvin)

	companion object {
		val lazyInstance = lazy { DegreesKelvin() }
		val instance get() = lazyInstance.value
	}
}
