package calcoli

import calc.CableData
import electrical.CalcoliIntensita
import electrical.DatiCalcoloSezione
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente

/** Power lost in a cable, with its voltage drop (the power-loss screen). */
object ShareParametriCalculator {
    /**
     * P = n·I²·R, as the formula page writes it: n = 3 conductors carrying the current on
     * three-phase, 2 on DC and single-phase; R of one conductor (CableSizing's Ω/km at its
     * temperature, times the length, shared by the conductors in parallel). The drop (V and % of
     * the supply) is CableData.calcolaCaduta's.
     */
    @JvmStatic
    fun calcola(dati: DatiCalcoloSezione): ShareParametriPartitore {
        val cavo = dati.sizing ?: throw IllegalArgumentException("Cavo non impostato")
        val corrente = CalcoliIntensita.calculateCurrent(dati)
        val n = if (dati.type == TipoCorrente.TRIFASE) 3 else 2
        val caduta = CableData.calcolaCaduta(dati)
        return ShareParametriPartitore().apply {
            potenza = n * corrente * corrente * cavo.getTotalResistance(dati.type) / 1000
            tensione = caduta.cadutaTensione
            percentuale = caduta.cadutaPercentuale
        }
    }
}
