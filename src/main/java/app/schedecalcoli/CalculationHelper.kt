package app.schedecalcoli

import android.content.Context
import calculators.ElementOrderManager
import elements.CalculatorEntry
import org.json.JSONArray
import registry.ResistorCalculator

/**
 * The favourites state of one calculation screen. Favourites are the JSON array of element ids
 * that ElementOrderManager keeps under "preferiti"; a new favourite goes to the end.
 */
class CalculationHelper(
    context: Context,
    val registry: ResistorCalculator,
    val element: CalculatorEntry
) {
    private val prefs = context.getSharedPreferences(ElementOrderManager.PREFS, Context.MODE_PRIVATE)

    private fun favourites(): List<String> {
        val json = JSONArray(prefs.getString(ElementOrderManager.FAVOURITES, null) ?: return emptyList())
        return List(json.length()) { json.getString(it) }
    }

    fun isFavourite(): Boolean = element.id in favourites()

    /** Adds the element to the favourites, or removes it; returns true when it was added. */
    fun toggleFavourite(): Boolean {
        val list = favourites().toMutableList()
        val added = if (element.id in list) { list.remove(element.id); false } else { list.add(element.id); true }
        prefs.edit().putString(ElementOrderManager.FAVOURITES, JSONArray(list).toString()).apply()
        return added
    }
}
