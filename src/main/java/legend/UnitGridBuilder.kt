package legend

import android.content.Context
import android.text.Spanned

/** The legend of the conversion and formula pages (see [LegendBuilder]). */
class UnitGridBuilder(context: Context, flags: Int) : LegendBuilder(context, flags) {

    fun addItem(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addHtmlItem(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addLabeledItem(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addRowFromResource(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addRowFromHtmlText(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addVariable(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addHtmlRow(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addUnitRow(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addTextItem(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addVariableWithUnitText(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addRowWithText(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addRowWithUnitText(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addRowWithOptionalUnit(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addLabeledText(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun buildSummary(): Spanned = build()
    fun buildText(): Spanned = build()
}
