/*
 * Picofarad capacitance unit: toBase divides by 1e12 to give farads and fromBase divides by one
 * million to give microfarads, so 100 pF is 1e-10 F or 0.0001 µF.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Picofarad : UnitBase(), CapacitanceScale {
	override fun toBase(value: Double): Double = value / 1_000_000_000_000.0
	override fun fromBase(value: Double): Double = value / 1_000_000.0

	override fun getSymbol(context: Context): String = context.getString(R.string.unit_picofarad)

	companion object {
		val lazyInstance = lazy { Picofarad() }
		val instance get() = lazyInstance.value
	}
}
