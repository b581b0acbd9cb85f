/*
 * Extends AppCompatSpinner with a list of SpinnerItem kept in the same order as the adapter's
 * texts, so positions map straight to items. Every selection path records lastSelectedItem.
 * populate reapplies that item after the list is replaced, which keeps the choice when the same
 * item is still present.
 */
package it.Bratatix.calcolielettrici.ui.view

import adapters.SpinnerAdapters
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import widgets.SpinnerItem

open class TypedSpinner(context: Context, attributeSet: AttributeSet?) :
    AppCompatSpinner(context, attributeSet) {
    @Suppress("PropertyName")
    var items = listOf<SpinnerItem>()
    // Ultimo elemento selezionato, riapplicato quando lo spinner viene ripopolato
    var lastSelectedItem: SpinnerItem? = null

    /**
     * Reselects only when lastSelectedItem is in the new list. With B chosen from A, B, C,
     * repopulating with C, B selects position 1.
     */
    fun populate(spinnerItems: List<SpinnerItem>) {
        items = spinnerItems
        val texts = spinnerItems.map { it.getDisplayText(context) }

        SpinnerAdapters.populateDefault(this, texts)
        if (lastSelectedItem != null) setSelection(lastSelectedItem)
    }

    fun populateFromArray(vararg spinnerItems: SpinnerItem) {
        populate(spinnerItems.toList())
    }

    /**
     * Looks the item up with equals. A null item, or one not in items, leaves the selection as it
     * was.
     */
    fun setSelection(pos: SpinnerItem?) {
        if (pos != null && items.contains(pos)) {
            setSelection(items.indexOf(pos))
        }
    }

    /**
     * Guards against no selection and against positions past the end of items, returning null for
     * both.
     */
    override fun getSelectedItem(): SpinnerItem? {
        return if (selectedItemPosition == INVALID_POSITION
                || selectedItemPosition >= items.size) null
               else items[selectedItemPosition]
    }

    /**
     * Both setSelection overrides record the item so that populate can restore it later. An
     * invalid position clears it.
     */
    override fun setSelection(position: Int) {
        super.setSelection(position)
        lastSelectedItem = if (position == INVALID_POSITION || position >= items.size) null
                           else items[position]
    }

    override fun setSelection(position: Int, animate: Boolean) {
        super.setSelection(position, animate)
        lastSelectedItem = if (position == INVALID_POSITION
                            || position >= items.size) null
                           else items[position]
    }

    /**
     * Returns an empty string when nothing is selected.
     */
    fun getSelectedText() =
            getSelectedItem()?.getDisplayText(context) ?: ""

    /**
     * Replaces any previous listener. onItemSelected records the item before calling the listener.
     */
    fun setOnItemSelectedListener(listener: (SpinnerItem) -> Unit) {
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(arg: AdapterView<*>?) {}

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                lastSelectedItem = items[pos]
                listener(items[pos])
            }
        }
    }
}
