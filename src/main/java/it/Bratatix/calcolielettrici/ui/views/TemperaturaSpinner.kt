/*
 * A spinner whose items are fixed in the constructor to two temperature units, Celsius first and
 * Fahrenheit second, so position 0 selects Celsius.
 */
package it.Bratatix.calcolielettrici.ui.views

import android.content.Context
import android.util.AttributeSet
import it.lannono.androidutils.ui.view.PopulatedSpinner
import app.core.FahrenheitUnit
import app.core.DegreesCelsius
import app.core.TemperatureUnit

class TemperaturaSpinner : PopulatedSpinner<TemperatureUnit> {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.items = listOf(DegreesCelsius.instance, FahrenheitUnit.instance)
    }
}
