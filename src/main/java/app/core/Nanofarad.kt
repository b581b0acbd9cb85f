/*
 * Nanofarad capacitance unit: toBase divides by a billion to give farads and fromBase divides by
 * 1000 to give microfarads, so 470 nF is 4.7e-7 F or 0.47 µF.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Nanofarad : UnitBase(), CapacitanceScale {
	override fun toBase(value: Double): Double = value / 1_000_000_000.0
	override fun fromBase(value: Double): Double = value / 1_000.0

	override fun getSymbol(context: Context): String = context.getString(R.string.unit_nanofarad)

	companion object {
		val lazyInstance = lazy { Nanofarad() }
		val instance get() = lazyInstance.value
	}
}
