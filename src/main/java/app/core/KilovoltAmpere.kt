/*
 * Kilovolt-ampere apparent-power unit: toVoltAmpere multiplies by 1000, so 1.5 kVA becomes 1500
 * VA; one lazily created shared instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class KilovoltAmpere : UnitBase(), ApparentPowerScale {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_kilovolt_ampere)

	override fun toVoltAmpere(valore: Double) = valore * 1000

	companion object {
		val lazyInstance = lazy { KilovoltAmpere() }
		val instance get() = lazyInstance.value
	}
}
