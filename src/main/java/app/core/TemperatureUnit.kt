package app.core

import widgets.SpinnerItem

/**
 * Units of temperature: [toCelsius] reads a value in this unit as degrees Celsius,
 * [convertTemperature] gives a value in degrees Celsius in this unit.
 */
interface TemperatureUnit : SpinnerItem {
	fun convertTemperature(valore: Double): Double

	fun toCelsius(valore: Double): Double

	fun convert(valore: Double) = toCelsius(valore)
}
