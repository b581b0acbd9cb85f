package core

import formatting.NumberFormatter

/**
 * One angle as degrees-minutes-seconds, decimal degrees, radians and gradians (400 to the turn).
 * Set the one given, then convert() fills the others from it.
 */
class AngleCalculator {
    var sexagesimal: SexagesimalAngle? = null
    var degrees = Double.NaN
    var radians = Double.NaN
    var gradians = Double.NaN

    /** 90 degrees give π/2 rad and 100 grad. */
    fun convert() {
        degrees = when {
            sexagesimal != null -> sexagesimal!!.toDegrees()
            !degrees.isNaN() -> degrees
            !radians.isNaN() -> Math.toDegrees(radians)
            else -> gradians * 0.9
        }
        sexagesimal = SexagesimalAngle.fromDegrees(degrees)
        radians = Math.toRadians(degrees)
        gradians = degrees / 0.9
    }

    companion object {
        private val notable = intArrayOf(0, 1, 30, 45, 60, 90, 120, 135, 150, 180, 210, 225, 240, 270, 300, 315, 330, 360)

        /** The notable angles: degrees, radians as a fraction of π (30 gives "π/6") and gradians. */
        @JvmStatic
        val angles: List<Array<String>> = notable.map { arrayOf(it.toString(), piFraction(it), NumberFormatter.format(4, 0, it / 0.9)) }

        private fun piFraction(degrees: Int): String {
            if (degrees == 0) return "0"
            var a = degrees
            var b = 180
            while (b != 0) a = b.also { b = a % b }
            val num = degrees / a
            val den = 180 / a
            val top = if (num == 1) "π" else "${num}π"
            return if (den == 1) top else "$top/$den"
        }
    }
}
