/*
 * Ohm resistance unit, the base that toOhm targets, so values pass through unchanged; symbol from
 * resources, shared lazily.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Ohm : UnitBase(), ResistanceScale {
	override fun toOhm(valore: Double) = valore

	override fun getSymbol(context: Context) = context.getString(R.string.unit_ohm)

	companion object {
		val lazyInstance = lazy { Ohm() }
		val instance get() = lazyInstance.value
	}
}
