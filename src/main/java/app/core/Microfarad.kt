/*
 * Microfarad capacitance unit: toBase divides by one million to give farads, so 220 µF becomes
 * 0.00022 F, while fromBase returns the value unchanged; shared lazily.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Microfarad : UnitBase(), CapacitanceScale {
	override fun toBase(value: Double): Double = value / 1_000_000.0
	override fun fromBase(value: Double): Double = value

	override fun getSymbol(context: Context): String = context.getString(R.string.unit_microfarad)

	companion object {
		val lazyInstance = lazy { Microfarad() }
		val instance get() = lazyInstance.value
	}
}
