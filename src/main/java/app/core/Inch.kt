package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

/** Wire diameters in inches. */
class Inch : UnitBase() {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_inch)

	/** A diameter in millimetres, in inches: 2.54 mm gives 0.1 in. */
	fun diameterToArea(millimetri: Double) = millimetri / 25.4

	companion object {
		val lazyInstance = lazy { Inch() }
		val instance get() = lazyInstance.value
		val image get() = instance
	}
}
