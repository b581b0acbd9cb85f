package utils

import android.text.Html

/** Temperature conversions between degrees Celsius, Fahrenheit and kelvin. */
object TemperatureConverter {
	private const val KELVIN_OFFSET = 273.15

	@JvmStatic
	fun celsiusToFahrenheit(celsius: Double) = celsius * 9.0 / 5.0 + 32.0

	@JvmStatic
	fun celsiusToFahrenheit(celsius: Int) = celsiusToFahrenheit(celsius.toDouble())

	@JvmStatic
	fun fahrenheitToCelsius(fahrenheit: Double) = (fahrenheit - 32.0) * 5.0 / 9.0

	@JvmStatic
	fun celsiusToKelvin(celsius: Double) = celsius + KELVIN_OFFSET

	@JvmStatic
	fun kelvinToCelsius(kelvin: Double) = kelvin - KELVIN_OFFSET

	/** A preference label written with HTML markup (e.g. subscripts), as plain text. */
	@JvmStatic
	fun toLabel(html: String): String = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
}
