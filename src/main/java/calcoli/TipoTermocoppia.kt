package calcoli

import android.content.Context
import widgets.SpinnerItem

/** The thermocouple types of IEC 60584-1, each shown by its letter. */
enum class TipoTermocoppia : SpinnerItem {
    B, E, J, K, N, R, S, T;

    override fun getLabel(context: Context): String = name
}
