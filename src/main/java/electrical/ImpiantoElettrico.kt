package electrical

import kotlin.math.PI
import kotlin.math.pow

/**
 * A capacitor on a supply of [tensione] volts at [frequenza] hertz, with its reactive power
 * [potenza] in var or its capacitance [capacita] in µF.
 */
class ImpiantoElettrico {
    var potenza = 0.0
    var capacita = 0.0
    var tensione = 0.0
    var frequenza = 0.0

    /**
     * The capacitance in µF that gives [potenza]: C = Q / (2π·f·V²). [decimali] > 0 rounds the
     * result to that many decimals, 0 keeps it whole. 1000 var at 230 V and 50 Hz give about 60.17 µF.
     */
    fun potenzaReattiva(decimali: Int): Double {
        val microfarad = potenza / (2 * PI * frequenza * tensione.pow(2)) * 1_000_000
        if (decimali <= 0) return microfarad
        val scala = 10.0.pow(decimali)
        return Math.round(microfarad * scala) / scala
    }
}
