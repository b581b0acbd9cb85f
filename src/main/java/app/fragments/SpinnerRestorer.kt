package app.fragments

import android.widget.Spinner
import it.lannono.androidutils.ui.view.PopulatedSpinner

/**
 * Restores saved selections: the section unit spinner first (it refills the section list), then
 * the section spinner.
 */
class SpinnerRestorer(
    private val unitSpinner: PopulatedSpinner<*>,
    private val unitPosition: Int,
    private val spinner: Spinner,
    private val position: Int
) : Runnable {
    override fun run() {
        unitSpinner.setSelection(unitPosition)
        spinner.setSelection(position)
    }
}
