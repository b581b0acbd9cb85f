package app.calc

import android.content.Context
import app.core.UnitBase

/** The phase angle typed as φ (°): cos φ from φ in degrees. */
class PhiDegreesCalculator : UnitBase(), PhiScale {
    override fun getSymbol(context: Context) = "φ (°)"

    override fun toCosPhi(value: Double) = kotlin.math.cos(Math.toRadians(value))

    companion object {
        /** The one shared instance, kept by [FunctionHolder]. */
        @JvmStatic
        val instance: PhiDegreesCalculator get() = FunctionHolder.function
    }
}
