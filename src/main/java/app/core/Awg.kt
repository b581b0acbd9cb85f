/*
 * Converts AWG and kcmil size strings to cross-sections in mm². Input is normalized first.
 * Integers above 212 are read as kcmil. Anything else becomes a gauge number, with the aught sizes
 * 1/0 to 4/0 mapped to 0 down to -3, and goes into the AWG diameter formula.
 */
package app.core

import android.content.Context
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import kotlin.math.PI
import kotlin.math.pow

class Awg : UnitBase(), WireGaugeUnit {
	override fun getSymbol(context: Context) = context.getString(R.string.unit_awg)

	/**
	 * Case-insensitive: "4/0 AWG" becomes "4/0" and "500 kcmil" becomes "500".
	 */
	fun normalizeAwg(awg: String): String =
		awg.lowercase().replace("awg", "").replace("kcmil", "").trim()

	// Numbers above 212 are taken as kcmil values rather than AWG sizes
	fun exceedsLimit(awg: String): Boolean =
		normalizeAwg(awg).toIntOrNull()?.let { it > 212 } == true

	@Throws(ParametroNonValidoException::class)
	fun toGaugeNumber(awg: String): Int {
		if (exceedsLimit(awg)) throw ParametroNonValidoException(R.string.awg_non_validi)
		val normalizedAwg = normalizeAwg(awg)

		return when (normalizedAwg) {
			"0" -> 0
			"00" -> -1
			"000" -> -2
			"1/0" -> 0
			"2/0" -> -1
			"3/0" -> -2
			"4/0" -> -3
			"0000" -> -3
			else -> {
				val gaugeNumber = try {
					normalizedAwg.toInt()
				} catch (e: NumberFormatException) {
					throw ParametroNonValidoException(R.string.awg_non_validi)
				}
				// Plain integers pass through, so "-3" is accepted like 4/0 and "12" stays 12;
				// anything below -3 is rejected.
				if (gaugeNumber < -3) throw ParametroNonValidoException(R.string.awg_non_validi)
				gaugeNumber
			}
		}
	}

	fun awgToArea(awg: String): Double {
		val normalizedAwg = normalizeAwg(awg)

		// For example "500 kcmil" gives 500 × 0.5067 = 253.35 mm². Decimal kcmil strings fail
		// toIntOrNull, so they reach toGaugeNumber, whose toInt throws.
		return if (exceedsLimit(normalizedAwg)) {
			// kcmil to mm²
			normalizedAwg.toDouble() * 0.5067
		} else {
			val gaugeNumber = toGaugeNumber(normalizedAwg)
			if (gaugeNumber < -3) throw ParametroNonValidoException(R.string.awg_non_validi)

			// Diameter in mm. Gauge 36 gives 0.127 mm; "1/0" (gauge 0) gives about 8.25 mm and so
			// about 53.5 mm².
			val d = .127 * 92.0.pow((36.0 - gaugeNumber) / 39.0)
			((PI / 4) * d.pow(2))
		}
	}

	companion object {
		val lazyInstance = lazy { Awg() }
		val instance get() = lazyInstance.value
	}
}
