/*
 * Megaohm resistance unit: toOhm multiplies by one million, so 4.7 MΩ becomes 4,700,000 Ω; one
 * lazily created shared instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Megaohm : UnitBase(), ResistanceScale {
	override fun toOhm(valore: Double) = valore * 1_000_000

	override fun getSymbol(context: Context) = context.getString(R.string.unit_megaohm)

	companion object {
		val lazyInstance = lazy { Megaohm() }
		val instance get() = lazyInstance.value
	}
}
