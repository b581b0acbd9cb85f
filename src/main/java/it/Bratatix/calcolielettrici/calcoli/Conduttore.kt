package it.Bratatix.calcolielettrici.calcoli

import android.content.Context
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

/**
 * Materiale del conduttore. Ordinal 0 reads the copper tables and 1 the aluminium ones.
 *
 * The temperature coefficients of resistance are per kelvin, referred to 20 °C (the reference of
 * the mm² tables) and to 75 °C (the reference of the AWG tables): α75 = α20 / (1 + 55·α20).
 */
enum class Conduttore(val temperatureCoefficient20: Double, private val labelRes: Int) : SpinnerItem {
    RAME(0.00393, R.string.rame), ALLUMINIO(0.00403, R.string.alluminio);

    override fun getLabel(context: Context): String = context.getString(labelRes)

    val temperatureCoefficient75: Double
        get() = temperatureCoefficient20 / (1 + 55 * temperatureCoefficient20)
}
