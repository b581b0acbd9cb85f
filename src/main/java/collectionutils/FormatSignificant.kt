package collectionutils

import formatting.NumberFormatter
import java.math.BigDecimal
import java.math.MathContext

/**
 * [value] rounded to at most [maxDigits] significant digits and written as NumberFormatter writes
 * numbers (3300.0 with 10 digits gives "3300", 1/3 gives "0.3333333333"); null for NaN or infinity.
 */
fun formatSignificant(maxDigits: Int, value: Double): String? {
    if (value.isNaN() || value.isInfinite()) return null
    val rounded = BigDecimal(value).round(MathContext(maxDigits)).stripTrailingZeros()
    return NumberFormatter.format(maxOf(rounded.scale(), 0), 0, rounded.toDouble())
}
