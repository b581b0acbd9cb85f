package utils

import formatting.NumberFormatter

/** Formats [value] with at most [maxDecimals] and at least [minDecimals] fraction digits. */
fun formatNumber(maxDecimals: Int, minDecimals: Int, value: Double) = NumberFormatter.format(maxDecimals, minDecimals, value)

fun formatNumber(value: Double) = NumberFormatter.format(value)
