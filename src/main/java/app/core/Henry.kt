/*
 * Henry inductance unit: toHenry returns values unchanged, the base that the milli and micro
 * variants scale into; shared lazily.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

class Henry : UnitBase(), InductanceScale {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_henry)

	override fun toHenry(valore: Double) = valore

	companion object {
		val lazyInstance = lazy { Henry() }
		val instance get() = lazyInstance.value
	}
}
