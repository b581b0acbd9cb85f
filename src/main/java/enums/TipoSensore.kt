package enums

import android.content.Context
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

/** Resistance temperature detectors by metal: platinum (Pt100, Pt500...), nickel and copper. */
enum class TipoSensore(private val labelRes: Int) : SpinnerItem {
    PT(R.string.sensore_platino),
    NI(R.string.sensore_nichel),
    CU(R.string.sensore_rame);

    override fun getLabel(context: Context): String = context.getString(labelRes)
}
