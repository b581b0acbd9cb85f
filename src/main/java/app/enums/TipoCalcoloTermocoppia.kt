package app.enums

import android.content.Context
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

/** What the thermocouple page computes: the voltage at a temperature, or the reverse. */
enum class TipoCalcoloTermocoppia(private val labelRes: Int) : SpinnerItem {
    TENSIONE(R.string.tensione),
    TEMPERATURA(R.string.temperatura);

    override fun getLabel(context: Context): String = context.getString(labelRes)
}
