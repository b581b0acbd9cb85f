package app.core

/** Units of current; [toAmpere] brings a value to amperes. */
interface ConduttoreLunghezzaUnita {
	fun toAmpere(value: Double): Double

	fun convert(value: Double) = toAmpere(value)

	fun toBaseUnit(value: Double) = toAmpere(value)
}
