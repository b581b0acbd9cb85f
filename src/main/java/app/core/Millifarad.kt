/*
 * Millifarad capacitance unit: toBase divides by 1000 to give farads and fromBase multiplies by
 * 1000 to give microfarads, so 2 mF is 0.002 F or 2000 µF.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Millifarad : UnitBase(), CapacitanceScale {
	override fun toBase(value: Double): Double = value / 1_000.0
	override fun fromBase(value: Double): Double = value * 1_000.0

	override fun getSymbol(context: Context): String = context.getString(R.string.unit_millifarad)

	companion object {
		val lazyInstance = lazy { Millifarad() }
		val instance get() = lazyInstance.value
	}
}
