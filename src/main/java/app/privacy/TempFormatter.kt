package app.privacy

import android.content.Context
import electrical.Resistivity
import formatting.NumberFormatter
import it.lannono.calcolielettrici.huawei.R

/**
 * Temperatures, and the labels and values of the resistivity table. The flag the callers pass
 * (false) selects nothing here: values are in metric units only.
 */
class TempFormatter(private val context: Context, @Suppress("UNUSED_PARAMETER") flag: Boolean) {

    /** A temperature in °C with its unit. */
    fun format(temperature: Double) = NumberFormatter.format(temperature) + " " + context.getString(R.string.unit_gradi_celsius)

    fun resistivityLabel() = context.getString(R.string.resistivita) + " (Ω·mm²/m)"

    fun conductivityLabel() = context.getString(R.string.conduttivita) + " (m/(Ω·mm²))"

    fun coefficientLabel() = context.getString(R.string.coeff_temperatura) + " (1/°C)"

    companion object {
        /** ρ at [temperature] °C from ρ at 20 °C and its coefficient: ρ20 · (1 + α · (T − 20)). */
        @JvmStatic
        fun formatResistivity(material: Resistivity, temperature: Double): String = NumberFormatter.doubleToString(
            5, 0, material.resistivity * (1 + material.temperatureCoefficient * (temperature - 20))
        )
    }
}
