/*
 * Kiloampere current unit: toAmpere multiplies by 1000, so 2.5 kA becomes 2500 A; one lazily
 * created shared instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Kiloampere : UnitBase(), ConduttoreLunghezzaUnita {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_kiloampere)

	override fun toAmpere(value: Double) = value * 1000

	companion object {
		val lazyInstance = lazy { Kiloampere() }
		val instance get() = lazyInstance.value
	}
}
