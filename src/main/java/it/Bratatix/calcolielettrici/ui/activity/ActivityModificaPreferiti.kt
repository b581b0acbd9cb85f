/*
 * Opens an ordering screen for the calculators of one favorite card and saves the chosen order.
 * onCreate creates an ActivityUtils, and buildLayout sets its scheda and adapter fields and
 * returns a ListView bound to that adapter. The search menu listeners and the save action then
 * work on the same adapter. Saving writes the adapter's element ids, in list order, as a JSON
 * array to shared preferences under the card id. onResume updates the adapter's lock flag when the
 * premium state has changed.
 */
package it.Bratatix.calcolielettrici.ui.activity

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import callbacks.SearchCloseListener
import it.Bratatix.calcolielettrici.R
import Z0.DialogClickListener
import listeners.SearchClickListener
import org.json.JSONArray
import calculators.getCurrentCalculatorList
import schede.ActivityUtils
import schede.ElementAdapter
import calculators.FavoriteCard
import search.SearchQueryListener
import search.SearchViewHelper

@Suppress("SpellCheckingInspection")
class ActivityModificaPreferiti : GeneralActivity() {
    /**
     * Holds scheda and adapter, which the layout, the menu, the save action and onResume all use;
     * it is assigned in onCreate, which Android runs before the menu is created and before
     * onResume.
     */
    lateinit var activityUtils: ActivityUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.modifica_ordine_preferiti)
        activityUtils = ActivityUtils(this)
        activityUtils.apply {
            activity.setContentView(buildLayout())
        }
    }

    /**
     * Written as an extension on ActivityUtils, so scheda and adapter refer to that object's
     * fields; the labelled this calls isPremium on the activity rather than on the receiver.
     */
    private fun ActivityUtils.buildLayout(): View {
        val elementiDisponibili = getCurrentCalculatorList()
        val isPremium = this@ActivityModificaPreferiti.isPremium()

        // The activity must be started with a "scheda" extra holding a FavoriteCard. If it is missing,
        // the non-null cast throws and the screen never opens.
        scheda =
            (activity.intent.getSerializableExtra("scheda") as FavoriteCard).also {
                // The adapter starts with the card's calculatorsSet in the set's iteration order,
                // gets the full current calculator list as allElements, and is locked whenever the
                // user is not premium.
                adapter = ElementAdapter(
                    context = activity,
                    allElements = elementiDisponibili,
                    elements = it.calculatorsSet.toList(),
                    isLocked = !isPremium
                )
            }

        return ListView(activity).also {
            it.adapter = adapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        activityUtils.apply {
            activity.menuInflater.inflate(R.menu.menu_cerca, menu)

            val item = menu.findItem(R.id.action_cerca)
            val searchView = item.actionView as SearchView
            val searchViewHelper = SearchViewHelper(searchView)

            // All three search listeners share one SearchViewHelper and the same adapter that the
            // save action reads.
            searchView.setOnSearchClickListener(SearchClickListener(5, adapter, searchViewHelper))
            searchView.setOnCloseListener(SearchCloseListener(4, adapter, searchViewHelper))
            searchView.setOnQueryTextListener(SearchQueryListener(adapter, searchViewHelper))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A val with no initial value, so Kotlin requires every branch of the when below to assign
        // it exactly once.
        val risultato: Boolean
        activityUtils.apply {
            when (item.itemId) {
                R.id.avvia_calcolo -> {
                    // Saves the order of the elements as a JSON array of their ids
                    activity
                        .getSharedPreferences("ordine_elementi_schede", Context.MODE_PRIVATE)
                        .edit()
                        .putString(
                            scheda.id,
                            JSONArray().apply {
                                // The array keeps the adapter's current order, so elements with
                                // ids a, b, c are stored as the text ["a","b","c"].
                                adapter.elements.toList().forEach { put(it.id) }
                            }.toString()
                        )
                        .apply()
                    // Closes the screen directly after apply(); SharedPreferences.apply updates
                    // the in-memory values at once and writes to disk in the background.
                    activity.finish()
                    risultato = true
                }
                android.R.id.home -> {
                    // The back arrow asks for confirmation instead of closing; the negative button
                    // has no listener and only dismisses the dialog.
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.conferma_salvataggio_ordine_preferiti)
                        .setPositiveButton(
                            R.string.invia,
                            DialogClickListener(this, 8)
                        ).setNegativeButton(
                            android.R.string.no, null
                        ).create().show()
                    risultato = true
                }
                R.id.action_cerca -> {
                    // Consumed here because the SearchView action view handles expanding and
                    // typing itself.
                    risultato = true
                }
                else -> {
                    risultato = super.onOptionsItemSelected(item)
                }
            }
        }
        return risultato
    }

    public override fun onResume() {
        super.onResume()

        val isPremium = isPremium()
        activityUtils.adapter.also {
            val bloccato = !isPremium
            // Redraws the list only when the lock state changed, for example from true to false
            // after the user became premium while the screen was in the background.
            if (bloccato != it.isLocked) {
                it.isLocked = bloccato
                it.notifyDataSetChanged()
            }
        }
    }
}
