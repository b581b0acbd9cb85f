/*
 * Kilowatt power unit: toWatt multiplies by 1000, so 7.5 kW becomes 7500 W; symbol from resources,
 * shared lazily.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Kilowatt : UnitBase(), MechanicalPowerScale {
	override fun toWatt(valore: Double) = valore * 1000
	override fun getSymbol(context: Context) = context.getString(R.string.unit_kilowatt)

	companion object {
		val lazyInstance = lazy { Kilowatt() }
		val instance get() = lazyInstance.value
	}
}
