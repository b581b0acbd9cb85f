/*
 * Formats a value given in a base unit as text with the SI prefix that fits its magnitude. The
 * secondary constructors resolve the prefix symbols from unit objects through a Context once, when
 * the formatter is built. A null symbol means that prefix is unavailable. format walks magnitude
 * bands from pico to mega and, inside each band, falls back through the remaining prefixes toward
 * the bare unit.
 */
package app.core

import android.content.Context
import formatting.NumberFormatter

open class ValueFormatter(
	val picoSymbol: String?,
	val nanoSymbol: String?,
	val microSymbol: String?,
	val milliSymbol: String?,
	val unitSymbol: String,
	val kiloSymbol: String?,
	val megaSymbol: String?
) {
	constructor(
		context: Context,
		pico: Picofarad?,
		nano: Nanofarad?,
		micro: UnitBase?,
		milli: UnitBase?,
		unit: UnitBase,
		kilo: UnitBase?,
		mega: UnitBase?
	) : this(
		pico?.getSymbol(context),
		nano?.getSymbol(context),
		micro?.getSymbol(context),
		milli?.getSymbol(context),
		unit.getSymbol(context),
		kilo?.getSymbol(context),
		mega?.getSymbol(context),
	)

	/**
	 * Pico, nano and micro are null here, so values below 1e-3 use the milli symbol, or the bare
	 * unit when milli is null.
	 */
	constructor(context: Context, milli: UnitBase?, unit: UnitBase, kiloUnit: UnitBase, mega: UnitBase?)
			: this(context, null, null, null, milli, unit, kiloUnit, mega)

	// 1 selects the inductance units (µH, mH, H), any other value the capacitance units (pF to F)
	constructor(context: Context, unitKind: Int) : this(
		context,
		if (unitKind == 1) null else Picofarad.lazyInstance.value,
		if (unitKind == 1) null else Nanofarad.lazyInstance.value,
		if (unitKind == 1) Microhenry.lazyInstance.value else Microfarad.lazyInstance.value,
		if (unitKind == 1) Millihenry.lazyInstance.value else Millifarad.lazyInstance.value,
		if (unitKind == 1) Henry.lazyInstance.value else Farad.lazyInstance.value,
		null,
		null
	)

	fun format(precision: Int = 3, valueBase: Double): String {
		// NaN compares false against every threshold and would otherwise land in the mega branch.
		if (valueBase.isNaN()) return "NaN"

		val unit = unitSymbol

		// Zero would otherwise fall into the pico band; it is printed as 0 with the bare unit.
		if (valueBase == .0) return "%d %s".format(0, unit)

		val n = nanoSymbol
		val m = microSymbol
		val mi = milliSymbol
		val ki = kiloSymbol
		val me = megaSymbol

		return when {
			// This band also catches every negative value, since the bands test only upper bounds.
			// The bare-unit fallback adds nine to the precision, one for each decade that no
			// prefix absorbed.
			valueBase < 1e-9 -> {
				picoSymbol?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e12), it) }
					?: n?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e9), it) }
					?: m?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e6), it) }
					?: mi?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e3), it) }
					?: "%s %s".format(NumberFormatter.format(precision + 9, 0, valueBase), unit)
			}

			// With the capacitance units, 4.7e-7 F lands here and is scaled by 1e9 to 470 with the
			// nano symbol.
			valueBase < 1e-6 -> n?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e9), it) }
				?: m?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e6), it) }
				?: mi?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e3), it) }
				?: "%s %s".format(NumberFormatter.format(precision + 6, 0, valueBase), unit)

			valueBase < 1e-3 -> m?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e6), it) }
				?: mi?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e3), it) }
				?: "%s %s".format(NumberFormatter.format(precision + 3, 0, valueBase), unit)

			// With the inductance units, 0.015 H is shown as 15 with the milli symbol.
			valueBase < 1 -> mi?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase * 1e3), it) }
				?: "%s %s".format(NumberFormatter.format(precision, 0, valueBase), unit)

			valueBase < 1e3 -> "%s %s".format(NumberFormatter.format(precision, 0, valueBase), unit)

			// Kilo and mega are null for both unitKind variants, so values of 1000 and above are
			// printed unscaled with the bare unit.
			valueBase < 1e6 -> ki?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase / 1e3), it) }
				?: "%s %s".format(NumberFormatter.format(precision, 0, valueBase), unit)

			else -> me?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase / 1e6), it) }
				?: ki?.let { "%s %s".format(NumberFormatter.format(precision, 0, valueBase / 1e3), it) }
				?: "%s %s".format(NumberFormatter.format(precision, 0, valueBase), unit)
		}
	}

	/**
	 * Java callers cannot use Kotlin default arguments, so this static entry point is how they get
	 * the default precision of 3.
	 */
	companion object {
		/** [formatter]'s value with its default precision. */
		@JvmStatic fun formatDefault(formatter: ValueFormatter, valueBase: Double) = formatter.format(valueBase = valueBase)
	}
}
