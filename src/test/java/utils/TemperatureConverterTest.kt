/*
 * Checks the temperature converter and the unit objects on fixed points. These include boiling
 * water, -40 (where both scales agree), freezing water in kelvin and body temperature.
 */
package utils

import app.core.DegreesCelsius
import app.core.DegreesKelvin
import app.core.FahrenheitUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class TemperatureConverterTest {
    @Test
    fun convertsBetweenCelsiusFahrenheitAndKelvin() {
        assertEquals(212.0, TemperatureConverter.celsiusToFahrenheit(100.0), 1e-9)
        assertEquals(-40.0, TemperatureConverter.celsiusToFahrenheit(-40.0), 1e-9)
        assertEquals(273.15, TemperatureConverter.celsiusToKelvin(0.0), 1e-9)
        // (98.6 − 32) × 5 / 9 = 37.
        assertEquals(37.0, TemperatureConverter.fahrenheitToCelsius(98.6), 1e-9)
    }

    @Test
    fun temperatureUnitsReadTheirValuesAsCelsius() {
        assertEquals(100.0, FahrenheitUnit.instance.toCelsius(212.0), 1e-9)
        assertEquals(0.0, DegreesKelvin.instance.toCelsius(273.15), 1e-9)
        // A tolerance of 0 requires Celsius to pass its value through unchanged.
        assertEquals(25.0, DegreesCelsius.instance.toCelsius(25.0), 0.0)
        // convertTemperature goes the other way, from degrees Celsius to the unit.
        assertEquals(77.0, FahrenheitUnit.instance.convertTemperature(25.0), 1e-9)
    }
}
