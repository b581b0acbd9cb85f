package app.schedecalcoli

import android.content.Context
import registry.ResistorCalculator
import elements.CalculatorEntry

/**
 * The favourites state of one calculation screen. Favourites are kept in the preferences file
 * "ordine_elementi_schede" under "preferiti", as the fragment class names of the elements
 * separated by commas, in the order they were added (the favourites tab reads them there).
 */
class CalculationHelper(
    context: Context,
    val registry: ResistorCalculator,
    val element: CalculatorEntry
) {
    private val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private val key: String get() = element.fragmentClass.name

    private fun favourites(): List<String> =
        prefs.getString(KEY, null)?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()

    fun isFavourite(): Boolean = key in favourites()

    /** Adds the element to the end of the favourites, or removes it; returns the new state. */
    fun toggleFavourite(): Boolean {
        val list = favourites().toMutableList()
        val added = if (key in list) { list.remove(key); false } else { list.add(key); true }
        prefs.edit().putString(KEY, list.joinToString(",")).apply()
        return added
    }

    companion object {
        const val FILE = "ordine_elementi_schede"
        const val KEY = "preferiti"
    }
}
