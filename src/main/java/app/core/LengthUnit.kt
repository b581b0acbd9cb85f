package app.core

import widgets.SpinnerItem

/** Units of length; [toMeters] brings a value to metres. */
interface LengthUnit : SpinnerItem {
	fun toMeters(valore: Double): Double

	fun convert(valore: Double) = toMeters(valore)
}
