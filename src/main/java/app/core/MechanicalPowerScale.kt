package app.core

/** Units of active (and mechanical) power; [toWatt] brings a value to watts. */
interface MechanicalPowerScale {
	fun toWatt(valore: Double): Double

	fun convert(value: Double) = toWatt(value)

	fun toBaseUnit(value: Double) = toWatt(value)
}
