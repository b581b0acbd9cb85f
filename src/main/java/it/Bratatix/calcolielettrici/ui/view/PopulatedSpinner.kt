/*
 * Wraps a TypedSpinner in a FrameLayout so it can be filled from a list of SpinnerItem and keep
 * its selection across state saves. setItems reads a style attribute to pick how the adapter is
 * built, then adds the inner spinner as a child. The selection and listener methods forward to
 * that spinner and cast items back to T. onSaveInstanceState stores only the selected position in
 * MyState, and onRestoreInstanceState reapplies it through setSelection.
 */
package it.Bratatix.calcolielettrici.ui.view

import adapters.SpinnerAdapters
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import it.lannono.calcolielettrici.huawei.R
import widgets.SpinnerItem

abstract class PopulatedSpinner<T : SpinnerItem>(
    context: Context,
    val attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * The inner spinner is created without attributes, so XML attributes given to this view reach
     * only the FrameLayout and setItems.
     */
    val spinner = TypedSpinner(context, null)

    companion object

    /**
     * Parcelable state holding the parent's saved state and the selected position.
     */
    class MyState(
        val superState: Parcelable?,
        val selectedPosition: Int
    ) : View.BaseSavedState(superState) {
        /**
         * The write order must match the read order in createFromParcel: superState first, then
         * the position.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            out.writeInt(selectedPosition)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MyState> {
                override fun createFromParcel(src: Parcel) =
                    MyState(
                        superState = src.readParcelable(MyState::class.java.classLoader),
                        selectedPosition = src.readInt()
                    )
                override fun newArray(size: Int) = arrayOfNulls<MyState?>(size)
            }
        }
    }

    /**
     * Restores the parent state first and then the selection. The state must be a MyState, as
     * produced by onSaveInstanceState.
     */
    override fun onRestoreInstanceState(state: Parcelable?) =
            (state as MyState).let {
                super.onRestoreInstanceState(it.superState)
                setSelection(it.selectedPosition)
            }

    override fun onSaveInstanceState() =
            MyState(
                superState = super.onSaveInstanceState(),
                selectedPosition = getSelectedItemPosition()
            )

    /**
     * Attribute value 1 selects the alternative adapter, built from the items' display texts. Any
     * other value, including the default 0 when the attribute is absent, uses
     * TypedSpinner.populate, which also reapplies the last selected item. recycle in the finally
     * block releases the TypedArray even if reading fails.
     */
    fun setItems(items: List<T>) {
        // Modalità di popolamento letta dall'attributo di stile (indice 0 dello styleable).
        val spinnerLayoutType = context.theme.run {
            val a = obtainStyledAttributes(
                attributeSet,
                R.styleable.PopulatedSpinner,
                0, 0
            )
            try {
                a.getInteger(0, 0)
            } finally {
                a.recycle()
            }
        }

        // Imposto l'adapter a seconda della modalità, usando i testi degli elementi.
        when (spinnerLayoutType) {
            1 -> {
                spinner.items = items
                SpinnerAdapters.populateAlternative(
                    spinner,
                    items.map {
                        it.getDisplayText(context)
                    }
                )
            }
            else -> spinner.populate(items)
        }

        // The inner spinner only becomes visible once setItems has added it as a child.
        addView(spinner)
    }

    fun setSelection(position: Int) = spinner.setSelection(position)

    fun setSelection(item: T) = spinner.setSelection(item)

    /**
     * Returns null when the spinner has no valid selection.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSelectedItem() = spinner.getSelectedItem() as? T

    fun getSelectedItemPosition() = spinner.selectedItemPosition

    fun getSelectedText() = spinner.getSelectedText()

    @Suppress("UNCHECKED_CAST")
    fun setOnItemSelectedListener(listener: (T) -> Unit) {
        spinner.setOnItemSelectedListener {
            listener(it as T)
        }
    }
}
