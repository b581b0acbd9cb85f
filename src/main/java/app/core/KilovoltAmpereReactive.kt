/*
 * Kilovolt-ampere reactive unit: toVoltAmpereReactive multiplies by 1000, so 0.4 kvar becomes 400
 * var; symbol from resources, one lazily shared instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class KilovoltAmpereReactive : UnitBase(), ReactivePowerScale {
	override fun toVoltAmpereReactive(valore: Double) = valore * 1000

	override fun getSymbol(context: Context) = context.getString(R.string.unit_kilovolt_ampere_reactive)

	companion object {
		val lazyInstance = lazy { KilovoltAmpereReactive() }
		val instance get() = lazyInstance.value
	}
}
