package app.enums

import androidx.annotation.StringRes
import it.lannono.calcolielettrici.huawei.R

/**
 * The quantities of a circuit that the Ohm's law screens take as inputs; [nome] is the label shown
 * in the input pair spinner. POTENZA is a power of any kind (its unit tells which).
 */
enum class GrandezzaElettrica(@StringRes val nome: Int) {
    TENSIONE(R.string.tensione),
    CORRENTE(R.string.corrente),
    POTENZA(R.string.potenza),
    POTENZA_ATTIVA(R.string.potenza_attiva),
    POTENZA_APPARENTE(R.string.potenza_apparente),
    POTENZA_REATTIVA(R.string.potenza_reattiva),
    RESISTENZA(R.string.resistenza),
    IMPEDENZA(R.string.impedenza)
}
