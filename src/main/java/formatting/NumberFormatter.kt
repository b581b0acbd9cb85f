package formatting

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats numbers for display in the default locale: rounded half up to at most maxDecimals
 * fraction digits, with at least minDecimals, and without grouping separators so that a value
 * written into a field can be read back. The callers name the same rule in several ways.
 */
object NumberFormatter {
	/** Fraction digits kept when a caller gives none. */
	private const val DEFAULT_DECIMALS = 10

	@JvmStatic
	fun format(maxDecimals: Int, minDecimals: Int, value: Double): String {
		if (value.isNaN() || value.isInfinite()) return value.toString()
		return format(maxDecimals, minDecimals, BigDecimal.valueOf(value))
	}

	private fun format(maxDecimals: Int, minDecimals: Int, value: BigDecimal): String {
		var rounded = value.setScale(maxDecimals, RoundingMode.HALF_UP)
		// A negative value that rounds to zero is shown as 0, not -0.
		if (rounded.signum() == 0) rounded = BigDecimal.ZERO
		val nf = NumberFormat.getInstance(Locale.getDefault())
		nf.isGroupingUsed = false
		nf.maximumFractionDigits = maxDecimals
		nf.minimumFractionDigits = minOf(minDecimals, maxDecimals)
		nf.roundingMode = RoundingMode.HALF_UP
		return nf.format(rounded)
	}

	@JvmStatic
	fun format(value: Double) = format(DEFAULT_DECIMALS, 0, value)

	@JvmStatic
	fun formatBigDecimal(value: BigDecimal, maxDecimals: Int) = format(maxDecimals, 0, value)

	@JvmStatic
	fun doubleToString(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun doubleToString(value: Double) = format(value)

	@JvmStatic
	fun formatNumber(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatDecimal(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatDecimal(maxDecimals: Int, value: Double) = format(maxDecimals, 0, value)

	@JvmStatic
	fun formatDecimals(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatDecimali(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatDouble(maxDecimals: Int, value: Double) = format(maxDecimals, 0, value)

	@JvmStatic
	fun formatFixed(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatta(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatSection(value: Double) = format(value)
}
