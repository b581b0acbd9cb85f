/*
 * Square-millimetre wire-gauge unit that turns a cross-section back into an AWG or kcmil size
 * string, inverting the diameter formula of Awg.awgToArea.
 */
package app.core

import android.content.Context
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sqrt

class SquareMillimetre : UnitBase(), WireGaugeUnit {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_mm2)

	/** Converts a cross-section in mm² to an AWG size; sections beyond 4/0 are returned in kcmil. */
	fun areaToAwg(area: Double): String {
		if (area <= 0) throw ParametroNonValidoException(R.string.mm_non_validi)
		val d = sqrt(4 * area / PI)
		// For example 2.5 mm² gives d ≈ 1.784 mm and a gauge of about 13.2, which toInt truncates
		// to "13".
		val calculatedAwg = 36.0 + ln(d / .127) / ln(92.0) * -39.0
		return when {
			calculatedAwg >= 0 -> calculatedAwg.toInt().toString()
			// Negative gauges map to aught names, so -0.5 gives "2/0". Below -3 the section is
			// given in kcmil, the area divided by 0.5067 and truncated.
			calculatedAwg < 0 && calculatedAwg >= -1 -> "2/0"
			calculatedAwg < -1 && calculatedAwg >= -2 -> "3/0"
			calculatedAwg < -2 && calculatedAwg >= -3 -> "4/0"
			else -> (area / .5067).toInt().toString()
		}
	}

	companion object {
		val lazyInstance = lazy { SquareMillimetre() }
		val instance get() = lazyInstance.value
	}
}
