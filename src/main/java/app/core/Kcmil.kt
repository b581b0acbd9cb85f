/*
 * Kcmil wire-gauge unit that supplies just its localized symbol, with one lazily created shared
 * instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Kcmil : UnitBase(), WireGaugeUnit {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_kcmil)

	companion object {
		val lazyInstance = lazy { Kcmil() }
		val instance get() = lazyInstance.value
	}
}
