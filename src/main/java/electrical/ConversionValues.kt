package electrical

import java.math.BigDecimal
import java.math.MathContext

/**
 * One amount of data in six units (1 byte = 8 bit, 1 kB = 1024 byte, and so on up to TB).
 * convert() fills the units still at zero from the first non-zero one, in the order bit, byte,
 * kilobyte, megabyte, gigabyte, terabyte.
 */
class ConversionValues {
    var bit: BigDecimal = BigDecimal.ZERO
    var byte: BigDecimal = BigDecimal.ZERO
    var kilobyte: BigDecimal = BigDecimal.ZERO
    var megabyte: BigDecimal = BigDecimal.ZERO
    var gigabyte: BigDecimal = BigDecimal.ZERO
    var terabyte: BigDecimal = BigDecimal.ZERO

    fun convert() {
        val k = BigDecimal(1024)
        val mc = MathContext.DECIMAL128
        // The entered value is first brought to bytes.
        val bytes = when {
            bit.signum() != 0 -> bit.divide(BigDecimal(8), mc)
            byte.signum() != 0 -> byte
            kilobyte.signum() != 0 -> kilobyte.multiply(k)
            megabyte.signum() != 0 -> megabyte.multiply(k.pow(2))
            gigabyte.signum() != 0 -> gigabyte.multiply(k.pow(3))
            else -> terabyte.multiply(k.pow(4))
        }
        if (bit.signum() == 0) bit = bytes.multiply(BigDecimal(8))
        if (byte.signum() == 0) byte = bytes
        if (kilobyte.signum() == 0) kilobyte = bytes.divide(k, mc)
        if (megabyte.signum() == 0) megabyte = bytes.divide(k.pow(2), mc)
        if (gigabyte.signum() == 0) gigabyte = bytes.divide(k.pow(3), mc)
        if (terabyte.signum() == 0) terabyte = bytes.divide(k.pow(4), mc)
    }
}
