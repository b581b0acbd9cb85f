package it.Bratatix.calcolielettrici.calcoli

/** Calculations on electric motors. */
object MotoriUtils {

    /**
     * Starting capacitor of a single-phase motor in µF, C = P · η / (U² · f) · 1000, with the
     * power in W, the efficiency in %, the voltage in V and the frequency in Hz (the formula page).
     */
    @JvmStatic
    fun calcolaCondensatoreAvviamentoUF(potenza: Double, rendimento: Double, tensione: Double, frequenza: Double): Double =
        potenza * rendimento / (tensione * tensione * frequenza) * 1000
}
