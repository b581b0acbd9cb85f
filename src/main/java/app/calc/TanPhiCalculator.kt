package app.calc

import android.content.Context
import app.core.UnitBase

/** The phase angle typed as tan φ: cos φ from tan φ. */
class TanPhiCalculator : UnitBase(), PhiScale {
    override fun getSymbol(context: Context) = "tan φ"

    override fun toCosPhi(value: Double) = kotlin.math.cos(kotlin.math.atan(value))

    companion object {
        /** The one shared instance, kept by [OperationHolder]. */
        @JvmStatic
        val instance: TanPhiCalculator get() = OperationHolder.operation
    }
}
