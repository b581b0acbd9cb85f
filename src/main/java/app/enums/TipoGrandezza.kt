package app.enums

import androidx.annotation.StringRes
import it.lannono.calcolielettrici.huawei.R

/** The quantity the Joule effect screen starts from; [resId] is its name. */
enum class TipoGrandezza(@StringRes val resId: Int) {
    RESISTENZA(R.string.resistenza),
    POTENZA(R.string.potenza)
}
