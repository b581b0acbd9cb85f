/*
 * Rebuilds PopulatedSpinner.MyState from a Parcel by reading a nested Parcelable with MyState's
 * class loader and then an int, so the writing side must use that order.
 */
package it.lannono.androidutils.ui.view

import android.os.Parcel
import android.os.Parcelable

class PopulatedSpinnerStateCreator : Parcelable.Creator<PopulatedSpinner.MyState> {
    override fun createFromParcel(parcel: Parcel): PopulatedSpinner.MyState {
        return PopulatedSpinner.MyState(
            @Suppress("Deprecation")
            parcel.readParcelable(PopulatedSpinner.MyState::class.java.classLoader),
            parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<PopulatedSpinner.MyState?> {
        return arrayOfNulls(size)
    }
}
