package app.calc

/** Units in which the phase angle φ can be typed; [toCosPhi] brings a value to cos φ. */
interface PhiScale {
    fun toCosPhi(value: Double): Double

    fun toBaseUnit(value: Double) = toCosPhi(value)
}
