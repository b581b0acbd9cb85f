package cortocircuito

import android.content.Context
import electrical.CableType2
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

/** The medium-voltage line of the transformer-substation short circuit; [valore] picks its reactance column. */
enum class TipoLinea(private val labelRes: Int, val valore: CableType2) : SpinnerItem {
    CAVO_MULTIPOLARE(R.string.cavo_multipolare, CableType2.TRIPOLARE),
    CAVO_UNIPOLARE(R.string.cavo_unipolare, CableType2.UNIPOLARE);

    override fun getLabel(context: Context): String = context.getString(labelRes)
}
