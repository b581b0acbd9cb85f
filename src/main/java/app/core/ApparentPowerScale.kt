package app.core

/** Units of apparent power; [toVoltAmpere] brings a value to volt-amperes. */
interface ApparentPowerScale {
	fun toVoltAmpere(valore: Double): Double

	fun convert(value: Double) = toVoltAmpere(value)

	fun toBaseUnit(value: Double) = toVoltAmpere(value)
}
