package app.fragments

import android.widget.Spinner
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner

/**
 * Restores saved selections: the section unit spinner first (it refills the section list), then
 * the section spinner.
 */
class SpinnerRestorer(
    private val unitSpinner: UmisuraSezioneSpinner,
    private val unitPosition: Int,
    private val spinner: Spinner,
    private val position: Int
) : Runnable {
    override fun run() {
        unitSpinner.setSelection(unitPosition)
        spinner.setSelection(position)
    }
}
