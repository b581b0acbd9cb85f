package app.calc

import android.content.Context
import app.core.UnitBase

/** The phase angle typed as sin φ: cos φ from sin φ (φ between 0 and 90°). */
class SinPhiCalculator : UnitBase(), PhiScale {
    override fun getSymbol(context: Context) = "sin φ"

    override fun toCosPhi(value: Double) = kotlin.math.sqrt(1.0 - value * value)

    companion object {
        /** The one shared instance, kept by [ListHolder]. */
        @JvmStatic
        val instance: SinPhiCalculator get() = ListHolder.list
    }
}
