/*
 * Farad capacitance unit: toBase returns farads unchanged and fromBase yields microfarads, so 2 F
 * becomes 2,000,000; shared lazily.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Farad : UnitBase(), CapacitanceScale {
	override fun toBase(value: Double): Double = value
	override fun fromBase(value: Double): Double = value * 1_000_000.0

	override fun getSymbol(context: Context): String = context.getString(R.string.unit_farad)

	companion object {
		val lazyInstance = lazy { Farad() }
		val instance get() = lazyInstance.value
	}
}
