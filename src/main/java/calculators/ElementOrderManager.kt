package calculators

import android.content.Context
import elements.CalculatorEntry
import org.json.JSONArray

/**
 * Keeps the order of each tab's rows in the "ordine_elementi_schede" preferences, a JSON array of
 * element ids under the tab id. The favourites tab ("preferiti") holds just the saved ids; other
 * tabs show their saved order first and their remaining elements after it.
 */
class ElementOrderManager(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getOrderedTab(tab: FavoriteCard, available: List<CalculatorEntry>): FavoriteCard {
        val byId = available.associateBy { it.id }
        val ordered = LinkedHashSet<CalculatorEntry>()
        savedIds(tab.id).mapNotNullTo(ordered) { byId[it] }
        if (tab.id != FAVOURITES) {
            tab.calculatorsSet.filterTo(ordered) { it in available }
        }
        return FavoriteCard(tab.id, tab.titleRes, ordered)
    }

    fun saveOrder(tabId: String, items: List<CalculatorEntry>) {
        prefs.edit().putString(tabId, JSONArray(items.map { it.id }).toString()).apply()
    }

    /** Adds ids at the end of the tab's saved order, once each. */
    fun addIds(tabId: String, ids: Array<String>) {
        val saved = savedIds(tabId)
        prefs.edit().putString(tabId, JSONArray(saved + ids.filter { it !in saved }).toString()).apply()
    }

    private fun savedIds(tabId: String): List<String> {
        val json = JSONArray(prefs.getString(tabId, null) ?: return emptyList())
        return List(json.length()) { json.getString(it) }
    }

    companion object {
        const val PREFS = "ordine_elementi_schede"
        const val FAVOURITES = "preferiti"
    }
}
