/*
 * A spinner that keeps a list of SpinnerItem beside the labels it shows, so positions map back to
 * items. Every setSelection path records the chosen item in selectedEntry. setItems reselects that
 * item when the list is replaced.
 */
package it.lannono.androidutils.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import views.ViewUtils
import widgets.SpinnerItem
import support.SpinnerSelectionListener
import functions.BillingErrorHandler

open class TypedSpinner : AppCompatSpinner {

    /**
     * Kept in the same order as the labels handed to ViewUtils, because positions index into it.
     */
    private var items = listOf<SpinnerItem>()
    private var selectedEntry: SpinnerItem? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setItems(items: List<SpinnerItem>) {
        this.items = items
        ViewUtils.setSpinnerItems(this, items.map { it.getLabel(context) })
        // Restores the previous choice if the new list holds an equal item, since indexOf uses
        // equals. Otherwise the selection stays as ViewUtils left it.
        selectedEntry?.let { setSelection(it) }
    }

    fun setItems(vararg items: SpinnerItem) {
        setItems(items.asList())
    }

    /**
     * Unlike setItems, this does not reapply the remembered item.
     */
    fun setItemsWithoutSelection(items: List<SpinnerItem>) {
        this.items = items
        ViewUtils.setSpinnerItemsWithoutSelection(this, items.map { it.getLabel(context) })
    }

    fun getSelectedText(): String {
        return selectedItem?.getLabel(context) ?: ""
    }

    fun setOnItemSelectedListener(listener: BillingErrorHandler) {
        setOnItemSelectedListener(SpinnerSelectionListener(this, listener))
    }

    /** Runs [listener] with the typed item each time one is selected. */
    fun setOnItemSelectedListener(listener: (SpinnerItem?) -> Unit) {
        setOnItemSelectedListener(SpinnerSelectionListener(this) { listener(it as SpinnerItem?) })
    }

    override fun setSelection(position: Int) {
        super.setSelection(position)
        // Positions past the end clear the remembered item. With three items, setSelection(5)
        // leaves selectedEntry null.
        selectedEntry = if (position == AdapterView.INVALID_POSITION || position >= items.size || position == Int.MIN_VALUE) {
            null
        } else {
            items[position]
        }
    }

    final override fun setSelection(position: Int, animate: Boolean) {
        super.setSelection(position, animate)
        selectedEntry = if (position == AdapterView.INVALID_POSITION || position >= items.size || position == Int.MIN_VALUE) {
            null
        } else {
            items[position]
        }
    }

    /**
     * A null item, or one not in the list, leaves the selection unchanged.
     */
    fun setSelection(item: SpinnerItem?) {
        item?.let {
            val position = items.indexOf(item)
            if (position != -1)
                setSelection(position)
        }
    }

    override fun getSelectedItem(): SpinnerItem? {
        // Read from the current position, not from selectedEntry. The empty text of
        // getSelectedText comes from this null.
        return if (selectedItemPosition == AdapterView.INVALID_POSITION || selectedItemPosition >= items.size || selectedItemPosition == Int.MIN_VALUE) {
            null
        } else {
            items[selectedItemPosition]
        }
    }
}
