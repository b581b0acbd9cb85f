package electrical

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente

/**
 * The quantities typed in an Ohm's law screen, in base units (V, A, W, VA, var, Ω); null where the
 * screen did not ask for it. [phi] holds cos φ.
 */
class DatiLeggeOhm {
    var tipoCorrente: TipoCorrente = TipoCorrente.MONOFASE
    var tensione: Double? = null
    var corrente: Double? = null
    var potenzaAttiva: Double? = null
    var potenzaApparente: Double? = null
    var potenzaReattiva: Double? = null
    var resistenza: Double? = null
    var impedenza: Double? = null
    var phi: Double? = null
}
