package app.core

/** Units of resistance (and impedance); [toOhm] brings a value to ohms. */
interface ResistanceScale {
	fun toOhm(valore: Double): Double

	fun convert(value: Double) = toOhm(value)

	fun toBaseUnit(value: Double) = toOhm(value)
}
