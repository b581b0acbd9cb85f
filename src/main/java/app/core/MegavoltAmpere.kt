/*
 * Megavolt-ampere apparent-power unit: toVoltAmpere multiplies by one million, so 0.25 MVA becomes
 * 250,000 VA; one lazily created shared instance.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class MegavoltAmpere : UnitBase(), ApparentPowerScale {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_megavolt_ampere)

	override fun toVoltAmpere(valore: Double) = valore * 1_000_000

	companion object {
		val lazyInstance = lazy { MegavoltAmpere() }
		val instance get() = lazyInstance.value
	}
}
