/*
 * Millihenry inductance unit: toHenry divides by 1000, so 15 mH becomes 0.015 H; one lazily
 * created shared instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Millihenry : UnitBase(), InductanceScale {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_millihenry)

	override fun toHenry(valore: Double) = valore / 1000

	companion object {
		val lazyInstance = lazy { Millihenry() }
		val instance get() = lazyInstance.value
	}
}
