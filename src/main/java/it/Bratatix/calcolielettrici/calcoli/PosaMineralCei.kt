package it.Bratatix.calcolielettrici.calcoli

import electrical.CableCores

/**
 * A laying of mineral insulated cables in air by CEI-UNEL 35024/2: the layings of CEI 64-8
 * Tab. 52C it stands for ([name]) and the column of its table. CEI-UNEL 35024/2 prints the
 * figures of IEC 60364-5-52 Tables B.52.6, B.52.7 and B.52.9 (both come from CENELEC
 * HD 384.5.523), so [colonna] is that IEC column, whose figures electrical.SelectionState holds.
 */
data class PosaMineralCei(override val name: String, val colonna: PosaMineralIec) : PosaIecBase {
    override val cableType: CableCores? get() = colonna.cableType
    override val descrizione: Int get() = colonna.descrizione
    override val disegno: Int get() = colonna.disegno

    companion object {
        /**
         * CEI 64-8 Tab. 52C: layings 11 and 12 (on a wall or an unperforated tray: reference method
         * C; 11A, on a ceiling, takes its own grouping row of B.52.17, which no column here holds), 13 to 17 (perforated tray, brackets, clips, ladder, catenary:
         * methods E/F, and G for single-core cables spaced by one diameter).
         */
        @JvmField
        val POSA_TYPES: List<PosaMineralCei> = PosaMineralIec.tipiPosa.map {
            PosaMineralCei(if (it.metodo == "C") "11, 12" else "13, 14, 15, 16, 17", it)
        }
    }
}
