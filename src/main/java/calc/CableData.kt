package calc

import calcoli.CadutaResult
import electrical.CalcoliIntensita
import electrical.DatiCalcoloSezione
import electrical.DatiLeggeOhm
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.NessunParametroException

/** Motor formulas of the joined motor screens, and the voltage drop of a cable. */
object CableData {
    /**
     * Voltage drop of the cable [DatiCalcoloSezione.sizing] that feeds the load, as the formula page
     * writes it: ΔU = k·I·L·(R cos φ + X sin φ), k = 2 for DC and single-phase, √3 for three-phase,
     * R and X (Ω/km, R at the cable's temperature) from CableSizing, divided among the conductors
     * in parallel; DC has no reactance and cos φ 1. The drop is also given in % of the supply, and
     * the voltage left at the load.
     */
    @JvmStatic
    fun calcolaCaduta(dati: DatiCalcoloSezione): CadutaResult {
        val cavo = dati.sizing ?: throw IllegalArgumentException("Cavo non impostato")
        val corrente = CalcoliIntensita.calculateCurrent(dati)
        val continua = dati.type == TipoCorrente.CONTINUA
        val cosphi = if (continua) 1.0 else dati.cosphi
        val sinphi = Math.sqrt(1 - cosphi * cosphi)
        val resistenza = cavo.getTotalResistance(dati.type) / 1000
        val reattanza = if (continua) 0.0 else cavo.getAreaFactor(null) * cavo.cableLength / 1000 / cavo.parallelConductors
        val k = if (dati.type == TipoCorrente.TRIFASE) Math.sqrt(3.0) else 2.0
        return CadutaResult().apply {
            cadutaTensione = k * corrente * (resistenza * cosphi + reattanza * sinphi)
            cadutaPercentuale = cadutaTensione / dati.voltage * 100
            tensioneCarico = dati.voltage - cadutaTensione
        }
    }

    /**
     * Capacitor (µF) that runs a three-phase motor of [potenzaWatt] on a single-phase supply of
     * [tensione] V and [frequenza] Hz (Steinmetz connection): its reactive power equals the motor's
     * rated power, C = P / (2π·f·V²). 1 kW at 230 V 50 Hz gives about 60 µF.
     */
    @JvmStatic
    fun motoreTrifaseAMonofase(potenzaWatt: Double, tensione: Double, frequenza: Double): Double =
        potenzaWatt / (2 * Math.PI * frequenza * tensione * tensione) * 1e6

    /**
     * Efficiency (%) of a motor giving [DatiLeggeOhm.potenzaAttiva] at its shaft while it takes the
     * active power of its voltage, current and cos φ: η = P / (k·V·I·cos φ) · 100. 1.5 kW from
     * 230 V, 8 A, cos φ 0.9 gives 90.58 %.
     */
    @JvmStatic
    fun computeEfficiency(dati: DatiLeggeOhm): Double {
        val resa = dati.potenzaAttiva ?: throw NessunParametroException()
        val assorbita = CalcoliIntensita.calcolaPotenzaAttiva(DatiLeggeOhm().apply {
            tipoCorrente = dati.tipoCorrente
            tensione = dati.tensione
            corrente = dati.corrente
            phi = dati.phi
        })
        return resa / assorbita * 100
    }
}
