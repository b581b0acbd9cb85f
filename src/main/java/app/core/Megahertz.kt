/*
 * Megahertz frequency unit: toHertz multiplies by one million, so 2.4 MHz becomes 2,400,000 Hz;
 * one lazily created shared instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Megahertz : UnitBase(), FrequencyScale {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_megahertz)

	override fun toHertz(valore: Double) = valore * 1_000_000

	companion object {
		val lazyInstance = lazy { Megahertz() }
		val instance get() = lazyInstance.value
	}
}
