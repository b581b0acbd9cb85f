package utils

import formatting.NumberFormatter

/** [value] with at most [maxDecimals] and at least [minDecimals] decimals. */
fun formatDecimal(maxDecimals: Int, minDecimals: Int, value: Double) = NumberFormatter.format(maxDecimals, minDecimals, value)
