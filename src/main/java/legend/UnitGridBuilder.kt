package legend

import android.content.Context
import android.text.Spanned

/** The legend of the conversion formulas (see [LegendBuilder]). */
class UnitGridBuilder(context: Context, flags: Int) : LegendBuilder(context, flags) {

    fun addItem(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addHtmlItem(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun buildSummary(): Spanned = build()
}
