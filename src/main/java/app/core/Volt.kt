/*
 * Volt voltage unit, the base that toVolt targets, so values pass through unchanged; symbol from
 * resources, shared lazily.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Volt : UnitBase(), VoltageScale {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_volt)

	override fun toVolt(valore: Double) = valore

	companion object {
		val lazyInstance = lazy { Volt() }
		val instance get() = lazyInstance.value
	}
}
