package temperature

import utils.TemperatureConverter

/** This value in degrees Celsius, as degrees Fahrenheit. */
fun Double.toFahrenheit() = TemperatureConverter.celsiusToFahrenheit(this)

/** This value in degrees Celsius, as kelvin. */
fun Double.toKelvin() = TemperatureConverter.celsiusToKelvin(this)

/** This value in kelvin, as degrees Celsius. */
fun Double.toCelsius() = TemperatureConverter.kelvinToCelsius(this)
