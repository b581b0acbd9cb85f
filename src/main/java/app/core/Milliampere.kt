/*
 * Milliampere current unit: toAmpere divides by 1000, so 250 mA becomes 0.25 A; symbol from
 * resources, shared lazily.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Milliampere : UnitBase(), ConduttoreLunghezzaUnita {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_milliampere)

	override fun toAmpere(value: Double) = value / 1000

	companion object {
		val lazyInstance = lazy { Milliampere() }
		val instance get() = lazyInstance.value
	}
}
