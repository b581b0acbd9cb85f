package app.enums

import android.content.Context
import androidx.annotation.StringRes
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

/** The kind of reactance typed in the reactance screen. */
enum class ReattanzaType(@StringRes val nome: Int) : SpinnerItem {
    REATTANZA_INDUTTIVA(R.string.reattanza_induttiva),
    REATTANZA_CAPACITIVA(R.string.reattanza_capacitiva);

    override fun getLabel(context: Context): String = context.getString(nome)
}
