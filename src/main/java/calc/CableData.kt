package calc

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
}
