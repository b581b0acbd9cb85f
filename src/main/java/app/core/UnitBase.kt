package app.core

import android.content.Context
import widgets.SpinnerItem

/**
 * A unit of measure offered in the unit spinners: its spinner text is its symbol.
 */
abstract class UnitBase : SpinnerItem {
	abstract fun getSymbol(context: Context): String

	override fun getLabel(context: Context): String = getSymbol(context)
}
