package app.core

/**
 * Units of capacitance: [toBase] gives farads, [fromBase] microfarads (the unit the sums of
 * capacitors are made in), which is also what [toBaseUnit] gives.
 */
interface CapacitanceScale {
	fun toBase(value: Double): Double

	fun fromBase(value: Double): Double

	fun toBaseUnit(value: Double) = fromBase(value)
}
