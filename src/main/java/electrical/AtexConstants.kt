package electrical

import java.math.BigDecimal
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Constants and rules of the calculators: speed and slip of induction motors, E series of
 * standard values.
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

    // region E series of standard values (IEC 60063), one decade from 1 to 10

    /** E6 (20%). */
    @JvmField val SERIES_0 = doubleArrayOf(1.0, 1.5, 2.2, 3.3, 4.7, 6.8)

    /** E12 (10%). */
    @JvmField val SERIES_1 = doubleArrayOf(1.0, 1.2, 1.5, 1.8, 2.2, 2.7, 3.3, 3.9, 4.7, 5.6, 6.8, 8.2)

    /** E24 (5%). */
    @JvmField val SERIES_2 = doubleArrayOf(
        1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0, 2.2, 2.4, 2.7, 3.0,
        3.3, 3.6, 3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1
    )

    /** E48 (2%). */
    @JvmField val SERIES_3 = precisionSeries(48)

    /** E96 (1%). */
    @JvmField val SERIES_4 = precisionSeries(96)

    /** E192 (0.5% and better). */
    @JvmField val SERIES_5 = precisionSeries(192)

    /**
     * The E48 to E192 values are 10^(i/n) rounded to three figures; the standard lists 9.20 where
     * that rounding gives 9.19.
     */
    private fun precisionSeries(n: Int) = DoubleArray(n) { i ->
        val v = (10.0.pow(i.toDouble() / n) * 100).roundToInt()
        (if (v == 919) 920 else v) / 100.0
    }

    /**
     * The values of [series] in every decade from [start] (a power of ten) up to 10^9 excluded,
     * ascending. Example: E6 from 1.0 gives 1.0, 1.5, ... 6.8, 10.0, 15.0, ... 680000000.0.
     */
    @JvmStatic
    fun scaleValues(series: DoubleArray, start: Double): List<Double> {
        val values = ArrayList<Double>()
        var exponent = log10(start).roundToInt()
        while (exponent < 9) {
            for (v in series) values.add(BigDecimal.valueOf(v).scaleByPowerOfTen(exponent).toDouble())
            exponent++
        }
        return values
    }

    // endregion
}
