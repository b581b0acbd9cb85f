/*
 * An abstract wrapper around a TypedSpinner whose subclasses fix the item type. Assigning items
 * fills the spinner and adds it as the only child on first use. The selected position is saved in
 * MyState and reapplied on restore, and reads of the selection pass straight to the inner spinner.
 */
package it.lannono.androidutils.ui.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem
import m5.PopulatedSpinnerListener
import functions.BillingErrorHandler

abstract class PopulatedSpinner<T : SpinnerItem>(context: Context, attributes: AttributeSet?) : FrameLayout(context, attributes) {

    /**
     * Built with null attributes, so XML set on this layout does not style the spinner.
     */
    val spinner = TypedSpinner(context, null)
    private val attributes = attributes

    final override fun onRestoreInstanceState(state: Parcelable?) {
        // Throws ClassCastException for any state not produced by onSaveInstanceState below.
        val myState = state as MyState
        super.onRestoreInstanceState(myState.parentState)
        setSelection(myState.selectedPosition)
    }

    final override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return MyState(superState, selectedItemPosition)
    }

    var items: List<T> = emptyList()
        set(items) {
        field = items
        // Se sto attributo non c'è sceglierò il comportamento automatico della classe TypedSpinner
        val behaviour = context.theme.obtainStyledAttributes(attributes, R.styleable.PopulatedSpinnerWithoutSelected, 0, 0).run {
            try {
                getInteger(R.styleable.PopulatedSpinnerWithoutSelected_androidUtils_populatedSpinner_uncheck, 0)
            } finally {
                recycle()
            }
        }
        // Only the value 1 skips the automatic selection. 0, the default, and any other value use
        // setItems, which also restores the last chosen item.
        if (behaviour == 1) {
            spinner.setItemsWithoutSelection(items)
        } else {
            spinner.setItems(items)
        }
        // Later assignments only refill the spinner. Adding it again would throw, because it
        // already has a parent.
        if (spinner.parent == null) {
            addView(spinner)
        }
        }

    fun setOnItemSelectedListener(listener: BillingErrorHandler) {
        spinner.setOnItemSelectedListener(PopulatedSpinnerListener(0, listener))
    }

    val selectedItem: T?
        get() = spinner.selectedItem as? T
    val selectedItemPosition: Int
        get() = spinner.selectedItemPosition
    val selectedText: String
        get() = spinner.getSelectedText()

    fun setSelection(position: Int) {
        spinner.setSelection(position)
    }

    fun setSelection(item: T) {
        spinner.setSelection(item)
    }

    class MyState : View.BaseSavedState, Parcelable {
        val parentState: Parcelable?
        val selectedPosition: Int

        constructor(superState: Parcelable?, selectedPosition: Int) : super(superState) {
            this.parentState = superState
            this.selectedPosition = selectedPosition
        }

        /**
         * Writes the parent state itself instead of calling super, followed by the position, in
         * that order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(parentState, flags)
            dest.writeInt(selectedPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MyState> = PopulatedSpinnerStateCreator()
        }
    }
}
