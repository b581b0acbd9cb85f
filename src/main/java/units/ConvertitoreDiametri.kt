package units

import android.content.Context
import app.core.UnitBase
import it.lannono.calcolielettrici.huawei.R

/** Diameters in millimetres, and their value in inches. */
class ConvertitoreDiametri : UnitBase() {
    override fun getSymbol(context: Context): String = context.getString(R.string.unit_millimeter)

    /** 25.4 mm give 1 in. */
    fun millimetriInPollici(millimetri: Double) = millimetri / 25.4

    companion object {
        private val istanza by lazy { ConvertitoreDiametri() }

        @JvmStatic
        fun getInstance() = istanza
    }
}
