package app.enums

import android.content.Context
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

/** What the network field of the transformer-substation short circuit holds, with its unit. */
enum class ElementoCorrente(private val labelRes: Int, val unitRes: Int) : SpinnerItem {
    POTENZA_CORTOCIRCUITO(R.string.potenza_cortocircuito, R.string.unit_megavolt_ampere),
    CORRENTE_CORTOCIRCUITO(R.string.corrente_corto_circuito_rete, R.string.unit_kiloampere);

    override fun getLabel(context: Context): String = context.getString(labelRes)
}
