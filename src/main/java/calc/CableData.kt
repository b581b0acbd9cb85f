package calc

import electrical.CalcoliIntensita
import electrical.DatiLeggeOhm
import it.lannono.androidutils.exceptions.NessunParametroException

/** Motor formulas of the joined motor screens. */
object CableData {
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
