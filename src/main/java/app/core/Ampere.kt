/*
 * Ampere current unit: toAmpere returns values unchanged, the symbol comes from resources, and one
 * lazily created instance is shared.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Ampere : UnitBase(), ConduttoreLunghezzaUnita {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_ampere)

	override fun toAmpere(value: Double) = value

	companion object {
		val lazyInstance = lazy { Ampere() }
		val instance get() = lazyInstance.value
	}
}
