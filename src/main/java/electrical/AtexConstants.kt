package electrical

/**
 * Speed and slip of induction motors.
 */
object AtexConstants {

    /** Synchronous speed in rpm: 120·f/p (50 Hz and 4 poles give 1500 rpm). */
    @JvmStatic
    fun synchronousSpeed(frequenza: Int, poli: Int): Double = 120.0 * frequenza / poli

    /** Rotor speed in rpm for a slip given as a fraction: ns·(1 − s) (1500 rpm and 0.04 give 1440). */
    @JvmStatic
    fun actualSpeed(frequenza: Int, poli: Int, scorrimento: Double): Double =
        synchronousSpeed(frequenza, poli) * (1 - scorrimento)

    /** Slip in percent: (ns − n)/ns·100 (1500 and 1440 rpm give 4 %). */
    @JvmStatic
    fun calcolaScorrimento(velocitaSincrona: Double, velocitaRotore: Double): Double =
        (velocitaSincrona - velocitaRotore) / velocitaSincrona * 100

    /** Slip speed in rpm: ns − n. */
    @JvmStatic
    fun calcolaScorrimentoRpm(velocitaSincrona: Double, velocitaRotore: Double): Double =
        velocitaSincrona - velocitaRotore
}
