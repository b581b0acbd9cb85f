package it.Bratatix.calcolielettrici.calcoli

import electrical.CableCores
import it.lannono.calcolielettrici.huawei.R

/**
 * An arrangement of mineral insulated cables, by the column of IEC 60364-5-52 Table B.52.6 that
 * gives its figure: reference method, loaded conductors, and the row of Table B.52.17 that gives
 * its grouping factor (null: the table gives none).
 */
data class PosaMineralIec(
    val colonna: Int,
    val metodo: String,
    val caricati: Int,
    val disposizione: Int?,
    override val cableType: CableCores?,
    override val descrizione: Int
) : PosaIecBase {
    override val name: String get() = metodo
    override val disegno: Int get() = R.drawable.h16a_posa

    companion object {
        /** The columns of IEC 60364-5-52 Table B.52.6, in its order. */
        @JvmField
        val tipiPosa: List<PosaMineralIec> = listOf(
            PosaMineralIec(0, "C", 2, 2, null, R.string.posa_mineral_c2),
            PosaMineralIec(1, "C", 3, 2, null, R.string.posa_mineral_c3),
            PosaMineralIec(2, "C", 3, 2, CableCores.UNIPOLARE, R.string.posa_mineral_c3_piano),
            PosaMineralIec(3, "E/F", 2, 4, null, R.string.posa_mineral_ef2),
            PosaMineralIec(4, "E/F", 3, 4, null, R.string.posa_mineral_ef3),
            PosaMineralIec(5, "E/F", 3, 4, CableCores.UNIPOLARE, R.string.posa_mineral_ef3_piano),
            PosaMineralIec(6, "G", 3, null, CableCores.UNIPOLARE, R.string.posa_mineral_g_verticale),
            PosaMineralIec(7, "G", 3, null, CableCores.UNIPOLARE, R.string.posa_mineral_g_orizzontale)
        )
    }
}
