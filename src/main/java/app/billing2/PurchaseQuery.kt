package app.billing2

import android.content.Context
import org.json.JSONArray

/**
 * The owned purchases found by the last purchase query, kept as their purchase JSON texts so the
 * start can check them without asking the store again.
 */
class PurchaseQuery(context: Context) {
    private val prefs = context.getSharedPreferences("acquisti", Context.MODE_PRIVATE)

    fun setOwnedPurchases(purchases: List<String>) {
        prefs.edit().putString("acquisti_posseduti", JSONArray(purchases).toString()).apply()
    }

    /** Null when no query has stored a list yet. */
    fun getPurchaseDataList(): List<String>? {
        val json = prefs.getString("acquisti_posseduti", null) ?: return null
        val array = JSONArray(json)
        return List(array.length()) { array.getString(it) }
    }
}
