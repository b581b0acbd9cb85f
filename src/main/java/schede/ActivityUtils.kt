package schede

import androidx.appcompat.app.AppCompatActivity
import calculators.FavoriteCard
import org.json.JSONArray
import android.content.Context

/** What the favourites editor works on: its [activity], the tab being edited and the list's adapter. */
class ActivityUtils(val activity: AppCompatActivity) {
    lateinit var scheda: FavoriteCard
    lateinit var adapter: ElementAdapter

    /** Saves the adapter's elements as the tab's order (a JSON array of ids) and closes the editor. */
    fun saveAndFinish() {
        activity.getSharedPreferences("ordine_elementi_schede", Context.MODE_PRIVATE).edit()
            .putString(scheda.id, JSONArray().apply { adapter.elements.forEach { put(it.id) } }.toString())
            .apply()
        activity.finish()
    }
}
