package fragments

import android.content.Context
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

/** What the NTC thermistor page computes: the resistance at a temperature, or the reverse. */
enum class CalculatedQuantity(private val labelRes: Int) : SpinnerItem {
    RESISTENZA(R.string.resistenza),
    TEMPERATURA(R.string.temperatura);

    override fun getLabel(context: Context): String = context.getString(labelRes)
}
