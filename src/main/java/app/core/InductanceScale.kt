package app.core

/** Units of inductance; [toHenry] brings a value to henries. */
interface InductanceScale {
	fun toHenry(valore: Double): Double
}
