package legend

import android.content.Context
import android.text.Html
import android.text.Spanned

/**
 * The legend under a formula: one line per symbol, "symbol = description [unit]". Symbols may hold
 * HTML (subscripts); a description or unit is a string resource id or a text, and a null unit is
 * left out. The second argument of the callers (16) changes nothing here.
 */
open class LegendBuilder(private val context: Context, @Suppress("UNUSED_PARAMETER") flags: Int) {

    private val lines = ArrayList<String>()

    fun add(symbol: String, description: Any?, unit: Any?) {
        val text = StringBuilder("<b>").append(symbol).append("</b> = ").append(text(description))
        val unitText = text(unit)
        if (unitText.isNotEmpty()) text.append(" [").append(unitText).append(']')
        lines.add(text.toString())
    }

    fun addDescriptionText(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addTexts(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)
    fun addUnitText(symbol: String, description: Any?, unit: Any?) = add(symbol, description, unit)

    fun build(): Spanned = Html.fromHtml(lines.joinToString("<br>"), Html.FROM_HTML_MODE_LEGACY)

    private fun text(value: Any?): String = when (value) {
        null -> ""
        is Int -> context.getString(value)
        else -> value.toString()
    }
}
