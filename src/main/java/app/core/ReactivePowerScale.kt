package app.core

/** Units of reactive power; [toVoltAmpereReactive] brings a value to var. */
interface ReactivePowerScale {
	fun toVoltAmpereReactive(valore: Double): Double

	fun convert(value: Double) = toVoltAmpereReactive(value)

	fun toBaseUnit(value: Double) = toVoltAmpereReactive(value)
}
