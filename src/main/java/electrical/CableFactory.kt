package electrical

import it.Bratatix.calcolielettrici.calcoli.Conduttore
import kotlin.math.ceil

/** Bonding conductor (and the CEC page's reduced neutral) of the phase conductors [fase], CSA C22.1 Table 16. */
class CableFactory(private val fase: CableSizing) {
    /** Conductors in parallel: a size larger than the phase may be split into phase-sized ones. */
    var allowParallel = false

    /**
     * The Table 16 size for a device of [corrente] A, in the phase's material; the phase itself
     * without a current. Above the table, the largest size in parallel (e.g. 9000 A: two of 6000 A).
     */
    fun resize(corrente: Double?): CableSizing {
        if (corrente == null) return fase
        // Rule 10-616 4): sets in separate raceways take one conductor each, by the rating over the sets
        val perSet = fase.parallelConductors > 1 && !allowParallel
        val riga = if (perSet) corrente / fase.parallelConductors else corrente
        val righe = ParametriSezioneCEC.TABELLA_16_CORRENTE
        val i = righe.indexOfFirst { riga <= it }.let { if (it < 0) righe.size - 1 else it }
        var sezione = (if (fase.conductorMaterial == Conduttore.RAME) ParametriSezioneCEC.TABELLA_16_RAME
            else ParametriSezioneCEC.TABELLA_16_ALLUMINIO)[i]
        var n = if (riga > righe.last()) ceil(riga / righe.last()).toInt() * (if (perSet) fase.parallelConductors else 1) else 1
        if (n == 1 && fase.parallelConductors > 1) {
            n = fase.parallelConductors
            val area = CableCalcHelper.parseSection(sezione)
            // with splitting allowed, a size larger than the phase becomes phase-sized conductors
            if (allowParallel) {
                n = if (area > fase.sectionMm2) ceil(area / fase.sectionMm2).toInt() else 1
                if (area > fase.sectionMm2) sezione = fase.sectionLabel
            }
        }
        return fase.copy().also {
            it.setSectionByName(sezione)
            it.parallelConductors = n
        }
    }
}
