package electrical

import kotlin.math.sqrt

/**
 * The minimum short-circuit current at the end of a line (conductors at 20 °C; the 1.5 accounts
 * for their heating, the 0.8 for the voltage drop upstream):
 * line-line Isc = 0.8·U·S / (1.5·ρ·2·L); line-neutral Isc = 0.8·U0·S / (1.5·ρ·(1 + m)·L), m = S/SN.
 * S and SN count the conductors in parallel; above 95 mm² the result is reduced for the
 * reactance (120: 0.90, 150: 0.85, 185: 0.80, 240 and more: 0.75).
 */
class ShortCircuitData {
    /** 0 three-phase with neutral, 1 three-phase, 2 single-phase (U is then the line-neutral voltage). */
    var tipoCorrenteIndex = 0
    var tensione = 0.0
    lateinit var conduttoreFase: CableSizing
    var conduttoreNeutro: CableSizing? = null

    val lineLine: Double
        get() = 0.8 * tensione * sezione(conduttoreFase) /
                (1.5 * resistivita(conduttoreFase) * 2 * conduttoreFase.cableLength) * riduzione()

    val lineNeutral: Double
        get() {
            val u0 = if (tipoCorrenteIndex == 2) tensione else tensione / sqrt(3.0)
            val m = sezione(conduttoreFase) / sezione(conduttoreNeutro!!)
            return 0.8 * u0 * sezione(conduttoreFase) /
                    (1.5 * resistivita(conduttoreFase) * (1 + m) * conduttoreFase.cableLength) * riduzione()
        }

    private fun sezione(cavo: CableSizing) = cavo.sectionMm2 * cavo.parallelConductors

    private fun resistivita(cavo: CableSizing) = Resistivity.materials[cavo.conductorMaterial.ordinal].resistivity

    private fun riduzione(): Double {
        val s = conduttoreFase.sectionMm2
        return when {
            s <= 95 -> 1.0
            s <= 120 -> 0.90
            s <= 150 -> 0.85
            s <= 185 -> 0.80
            else -> 0.75
        }
    }
}
