package electrical

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente

/**
 * The load of a cable: current type, supply voltage (V), cos φ, and either its current (A) or one
 * of its powers (W, VA, var), 0 where not given; [sizing] is the cable that feeds it.
 */
class DatiCalcoloSezione {
    var type: TipoCorrente = TipoCorrente.MONOFASE
    var voltage: Double = 0.0
    var current: Double = 0.0
    var activePower: Double = 0.0
    var apparentPower: Double = 0.0
    var reactivePower: Double = 0.0
    var cosphi: Double = 0.0
    var sizing: CableSizing? = null
}
