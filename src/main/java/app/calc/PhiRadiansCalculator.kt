package app.calc

import android.content.Context
import app.core.UnitBase

/** The phase angle typed as φ (rad): cos φ from φ in radians. */
class PhiRadiansCalculator : UnitBase(), PhiScale {
    override fun getSymbol(context: Context) = "φ (rad)"

    override fun toCosPhi(value: Double) = kotlin.math.cos(value)

    companion object {
        /** The one shared instance, kept by [ParserHolder]. */
        @JvmStatic
        val instance: PhiRadiansCalculator get() = ParserHolder.parser
    }
}
