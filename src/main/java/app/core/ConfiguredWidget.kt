package app.core

import android.content.Context

/**
 * Formats a value given in the base unit of one quantity with the prefix that suits its size
 * (see [ValueFormatter.format]): the kind picks the quantity.
 */
class ConfiguredWidget private constructor(context: Context, units: List<UnitBase?>) :
	ValueFormatter(context, units[0], units[1]!!, units[2]!!, units[3]) {

	constructor(context: Context, kind: Int) : this(context, unitsOf(kind))

	companion object {
		const val POTENZA_APPARENTE = 0
		const val CORRENTE = 1
		const val FREQUENZA = 2
		const val POTENZA_ATTIVA = 3
		const val POTENZA_REATTIVA = 4
		const val RESISTENZA = 5
		const val TENSIONE = 6

		/** milli, base, kilo and mega units of each kind; null where the prefix is not used. */
		private fun unitsOf(kind: Int): List<UnitBase?> = when (kind) {
			POTENZA_APPARENTE -> listOf(null, VoltAmpere.instance, KilovoltAmpere.instance, MegavoltAmpere.instance)
			CORRENTE -> listOf(Milliampere.instance, Ampere.instance, Kiloampere.instance, null)
			FREQUENZA -> listOf(null, Hertz.instance, Kilohertz.instance, Megahertz.instance)
			POTENZA_ATTIVA -> listOf(null, Watt.instance, Kilowatt.instance, Megawatt.instance)
			POTENZA_REATTIVA -> listOf(
				null, VoltAmpereReactive.instance, KilovoltAmpereReactive.instance, MegavoltAmpereReactive.instance
			)
			RESISTENZA -> listOf(Milliohm.instance, Ohm.instance, Kiloohm.instance, Megaohm.instance)
			TENSIONE -> listOf(Millivolt.instance, Volt.instance, Kilovolt.instance, null)
			else -> throw IllegalArgumentException("Tipo di grandezza non gestito: $kind")
		}
	}
}
