package app.calc

import android.content.Context
import app.core.UnitBase

/** The phase angle typed as cos φ, the power factor itself. */
class CosPhiCalculator : UnitBase(), PhiScale {
    override fun getSymbol(context: Context) = "cos φ"

    override fun toCosPhi(value: Double) = value

    companion object {
        /** The one shared instance, kept by [CallbackHolder]. */
        @JvmStatic
        val instance: CosPhiCalculator get() = CallbackHolder.callback
    }
}
