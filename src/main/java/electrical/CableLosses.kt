package electrical

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import kotlin.math.sqrt

/**
 * Joule losses of a line: P = m·I²·R·L with m the conductors carrying the current (3 three-phase,
 * 2 otherwise), R per metre of one conductor divided by the conductors in parallel; and their
 * share of the load's active power V·I·cos φ (·√3 three-phase).
 */
object CableLosses {
    @JvmStatic
    fun calculate(dati: DatiCalcoloSezione): CadutaResult {
        val cavo = dati.sizing ?: throw IllegalArgumentException("Cavo non impostato")
        val corrente = CalcoliIntensita.calculateCurrent(dati)
        val trifase = dati.type == TipoCorrente.TRIFASE
        val cosphi = if (dati.type == TipoCorrente.CONTINUA) 1.0 else dati.cosphi
        val resistenza = cavo.getResistance(dati.type) / 1000 / cavo.parallelConductors
        val perdite = (if (trifase) 3 else 2) * corrente * corrente * resistenza * cavo.cableLength
        val potenza = (if (trifase) sqrt(3.0) else 1.0) * dati.voltage * corrente * cosphi
        if (potenza == 0.0) throw ParametroNonValidoException(dati.cosphi, R.string.fattore_potenza)
        return CadutaResult(perdite, perdite * 100 / potenza)
    }
}
