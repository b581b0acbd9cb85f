package core

import formatting.NumberFormatter
import kotlin.math.abs

/** An angle in degrees, minutes and seconds (12° 30' 15"); a negative angle carries its sign on the degrees, or on a private flag when the degrees are zero. */
class SexagesimalAngle(val gradi: Int, val primi: Int, val secondi: Double) {

    /** Set for a negative angle under one degree, whose zero degrees cannot carry the sign. */
    private var negativeUnderOneDegree = false

    /** 12° 30' 0" gives 12.5. */
    fun toDegrees(): Double {
        val value = abs(gradi) + primi / 60.0 + secondi / 3600.0
        return if (gradi < 0 || negativeUnderOneDegree) -value else value
    }

    override fun toString() =
        "${if (negativeUnderOneDegree) "-" else ""}${gradi}° ${primi}' ${NumberFormatter.format(2, 0, secondi)}\""

    companion object {
        /** 12.5 gives 12° 30' 0". */
        fun fromDegrees(degrees: Double): SexagesimalAngle {
            // Rounded to hundredths of a second first, so 59.999" does not show instead of a minute.
            val totalSeconds = Math.round(abs(degrees) * 360000.0) / 100.0
            val gradi = (totalSeconds / 3600).toInt()
            val primi = ((totalSeconds - gradi * 3600.0) / 60).toInt()
            val secondi = totalSeconds - gradi * 3600.0 - primi * 60.0
            return SexagesimalAngle(if (degrees < 0) -gradi else gradi, primi, secondi)
                .also { it.negativeUnderOneDegree = degrees < 0 && gradi == 0 && totalSeconds > 0 }
        }
    }
}
