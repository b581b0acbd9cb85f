/*
 * A spinner that offers parallel conductor counts from 1 to 8, each wrapped in
 * ParallelConductorCount.
 */
package it.Bratatix.calcolielettrici.ui.views

import android.content.Context
import android.util.AttributeSet
import it.lannono.androidutils.ui.view.PopulatedSpinner
import q4.ParallelConductorCount

class ConduttoriParalleloSpinner(
    context: Context,
    attrs: AttributeSet?
) : PopulatedSpinner<ParallelConductorCount>(context, attrs) {

    init {
        items = (1..8).map { ParallelConductorCount(it) }
    }

    /**
     * Falls back to 1, the first item's count, when nothing is selected.
     */
    fun getSelectedNumberOfConductors(): Int {
        return this.selectedItem?.count ?: 1
    }

    companion object
}
