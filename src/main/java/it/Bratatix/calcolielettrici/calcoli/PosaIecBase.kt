package it.Bratatix.calcolielettrici.calcoli

import electrical.CableCores
import java.io.Serializable

/**
 * An installation method the picker lists (IEC, CEI, mineral CEI): its name, the cable it is for
 * (single-core, multi-core, or either when null), its description and its drawing.
 */
interface PosaIecBase : Serializable {
    val name: String
    val cableType: CableCores?
    val descrizione: Int
    val disegno: Int
}
