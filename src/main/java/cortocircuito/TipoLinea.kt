package cortocircuito

import android.content.Context
import electrical.CableCores
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

/** The medium-voltage line of the transformer-substation short circuit; [valore] picks its reactance column. */
enum class TipoLinea(private val labelRes: Int, val valore: CableCores) : SpinnerItem {
    CAVO_MULTIPOLARE(R.string.cavo_multipolare, CableCores.TRIPOLARE),
    CAVO_UNIPOLARE(R.string.cavo_unipolare, CableCores.UNIPOLARE);

    override fun getLabel(context: Context): String = context.getString(labelRes)
}
