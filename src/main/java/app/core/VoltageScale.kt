package app.core

/** Units of voltage; [toVolt] brings a value to volts. */
interface VoltageScale {
	fun toVolt(valore: Double): Double

	fun toBaseUnit(value: Double) = toVolt(value)
}
