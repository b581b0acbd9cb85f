package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

/**
 * Holds the first entry of the length-unit spinner (LunghezzaSpinner): the kilometre, before the
 * metre and the foot.
 */
object SoundRegistry {
	private val kilometre = object : UnitBase(), LengthUnit {
		/** One kilometre is 1000 m. */
		override fun toMeters(valore: Double) = valore * 1000

		override fun getSymbol(context: Context) = context.getString(R.string.unit_kilometre)
	}

	@JvmStatic
	fun getSound(): LengthUnit = kilometre
}
