/*
 * Hertz frequency unit, the base that toHertz targets, so values pass through unchanged; symbol
 * from resources, shared lazily.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Hertz : UnitBase(), FrequencyScale {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_hertz)

	override fun toHertz(valore: Double) = valore

	companion object {
		val lazyInstance = lazy { Hertz() }
		val instance get() = lazyInstance.value
	}
}
