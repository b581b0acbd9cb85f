package sensori

import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/*
 * Resistance temperature detectors: the receiver is the resistance at 0 °C (R0) in ohm, the
 * temperature is in °C.
 */

// Platinum, IEC 60751 (Callendar–Van Dusen)
private const val PT_A = 3.9083e-3
private const val PT_B = -5.775e-7
private const val PT_C = -4.183e-12

// Nickel, DIN 43760
private const val NI_A = 5.485e-3
private const val NI_B = 6.650e-6
private const val NI_D = 2.805e-11
private const val NI_F = -2.000e-17

// Copper
private const val CU_ALPHA = 0.00428

/** Platinum: R0 (1 + A t + B t² + C (t − 100) t³), the last term below 0 °C only. */
fun Double.resistenzaPT100fromTemperatura(temperatura: Double): Double {
    val t = temperatura
    val c = if (t < 0) PT_C * (t - 100) * t.pow(3) else 0.0
    return this * (1 + PT_A * t + PT_B * t * t + c)
}

/** The temperature of a platinum sensor at [resistenza]: closed form from 0 °C, Newton's method below. */
fun Double.pt100toTemperatura(resistenza: Double): Double {
    checkPositive(this, resistenza)
    val ratio = resistenza / this
    if (ratio >= 1) return (-PT_A + sqrt(PT_A * PT_A - 4 * PT_B * (1 - ratio))) / (2 * PT_B)
    return solve(this, resistenza, (ratio - 1) / PT_A) { r0, t -> r0.resistenzaPT100fromTemperatura(t) }
}

/** Nickel: R0 (1 + A t + B t² + D t⁴ + F t⁶). */
fun Double.resistenzaNifromTemperatura(temperatura: Double): Double {
    val t = temperatura
    return this * (1 + NI_A * t + NI_B * t * t + NI_D * t.pow(4) + NI_F * t.pow(6))
}

/** The temperature of a nickel sensor at [resistenza] (Newton's method). */
fun Double.niToTemperatura(resistenza: Double): Double {
    checkPositive(this, resistenza)
    return solve(this, resistenza, (resistenza / this - 1) / NI_A) { r0, t -> r0.resistenzaNifromTemperatura(t) }
}

/** Copper: R0 (1 + 0.00428 t). */
fun Double.resistenzaSensoreCutemperatura(temperatura: Double): Double = this * (1 + CU_ALPHA * temperatura)

private fun checkPositive(r0: Double, resistenza: Double) {
    if (r0 <= 0.0) throw ParametroNonValidoException(r0, R.string.resistenza_0gradi)
    if (resistenza <= 0.0) throw ParametroNonValidoException(resistenza, R.string.resistenza)
}

private fun solve(r0: Double, resistenza: Double, start: Double, f: (Double, Double) -> Double): Double {
    var t = start
    repeat(50) {
        val r = f(r0, t) - resistenza
        val slope = (f(r0, t + 1e-3) - f(r0, t - 1e-3)) / 2e-3
        val next = t - r / slope
        if (abs(next - t) < 1e-9) return next
        t = next
    }
    return t
}
