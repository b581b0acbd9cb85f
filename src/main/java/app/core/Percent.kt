/*
 * Percent unit that only supplies its localized symbol, with one lazily created shared instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Percent : UnitBase() {
	override fun getSymbol(context: Context) = context.getString(R.string.punt_percent)

	companion object {
		val lazyInstance = lazy { Percent() }
		val instance get() = lazyInstance.value
	}
}
