package wrappers

import android.content.Context
import electrical.ConnectionType
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

/** An entry of the connection spinner: a single battery ([tipo] null), series or parallel. */
class TipoCollegamentoWrapper(val tipo: ConnectionType?) : SpinnerItem {
    override fun getLabel(context: Context): String = context.getString(
        when (tipo) {
            null -> R.string.collegamento_nessuno
            ConnectionType.SERIE -> R.string.collegamento_serie
            ConnectionType.PARALLELO -> R.string.collegamento_parallelo
        }
    )
}
