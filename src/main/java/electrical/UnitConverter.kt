package electrical

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * Holds one length in ten units; recalculate derives the zero ones from whichever unit the caller
 * filled in.
 */
class UnitConverter {

    var meters: BigDecimal = BigDecimal.ZERO
    var feet: BigDecimal = BigDecimal.ZERO
    var yards: BigDecimal = BigDecimal.ZERO
    var miles: BigDecimal = BigDecimal.ZERO
    var nauticalMiles: BigDecimal = BigDecimal.ZERO
    var centimeters: BigDecimal = BigDecimal.ZERO
    var millimeters: BigDecimal = BigDecimal.ZERO
    var kilometers: BigDecimal = BigDecimal.ZERO
    var inches: BigDecimal = BigDecimal.ZERO
    var mils: BigDecimal = BigDecimal.ZERO

    /**
     * With 128 significant digits, divisions that never terminate, such as by the inches factor,
     * are rounded instead of throwing ArithmeticException.
     */
    val mathContext = MathContext(128, RoundingMode.HALF_UP)

    companion object {
        val METERS_PER_FOOT = BigDecimal(0.3048)
        val METERS_PER_YARD = BigDecimal(0.9144)
        val METERS_PER_MILE = BigDecimal(1609.344)
        val METERS_PER_NAUTICAL_MILE = BigDecimal(1852.0)
        val INCHES_PER_METER = BigDecimal(39.37007874015748)
        val MILS_PER_METER = BigDecimal(39370.07874015748)
    }

    /**
     * If every unit except meters is zero, meters is the source and keeps its value. Non-zero
     * units are never overwritten, so the others must be reset to zero before a new input.
     * Example: feet = 10 gives meters = 3.048 and yards ≈ 3.3333.
     */
    fun recalculate() {
        // The first non-zero unit (in this order) is the source for the value in meters
        when {
            feet != BigDecimal.ZERO -> meters =
                feet.multiply(METERS_PER_FOOT, mathContext)

            yards != BigDecimal.ZERO -> meters =
                yards.multiply(METERS_PER_YARD, mathContext)

            miles != BigDecimal.ZERO -> meters =
                miles.multiply(METERS_PER_MILE, mathContext)

            nauticalMiles != BigDecimal.ZERO -> meters =
                nauticalMiles.multiply(METERS_PER_NAUTICAL_MILE, mathContext)

            centimeters != BigDecimal.ZERO -> meters =
                centimeters.divide(BigDecimal(100), mathContext)

            inches != BigDecimal.ZERO -> meters =
                inches.divide(INCHES_PER_METER, mathContext)

            millimeters != BigDecimal.ZERO -> meters =
                millimeters.divide(BigDecimal(1000), mathContext)

            kilometers != BigDecimal.ZERO -> meters =
                kilometers.multiply(BigDecimal(1000), mathContext)

            mils != BigDecimal.ZERO -> meters =
                mils.divide(MILS_PER_METER, mathContext)
        }

        // Only zero fields are filled, so the source unit keeps the value it was entered with.
        if (feet == BigDecimal.ZERO) feet = meters.divide(METERS_PER_FOOT, mathContext)
        if (yards == BigDecimal.ZERO) yards = meters.divide(METERS_PER_YARD, mathContext)
        if (miles == BigDecimal.ZERO) miles = meters.divide(METERS_PER_MILE, mathContext)
        if (nauticalMiles == BigDecimal.ZERO) nauticalMiles =
            meters.divide(METERS_PER_NAUTICAL_MILE, mathContext)
        if (centimeters == BigDecimal.ZERO) centimeters =
            meters.multiply(BigDecimal(100), mathContext)
        if (inches == BigDecimal.ZERO) inches =
            meters.multiply(INCHES_PER_METER, mathContext)
        if (millimeters == BigDecimal.ZERO) millimeters =
            meters.multiply(BigDecimal(1000), mathContext)
        if (kilometers == BigDecimal.ZERO) kilometers =
            meters.divide(BigDecimal(1000), mathContext)
        if (mils == BigDecimal.ZERO) mils =
            meters.multiply(MILS_PER_METER, mathContext)
    }
}
