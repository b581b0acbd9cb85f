/*
 * Microhenry inductance unit: toHenry divides by one million, so 47 µH becomes 0.000047 H; one
 * lazily created shared instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Microhenry : UnitBase(), InductanceScale {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_microhenry)

	override fun toHenry(valore: Double) = valore / 1000_000

	companion object {
		val lazyInstance = lazy { Microhenry() }
		val instance get() = lazyInstance.value
	}
}
