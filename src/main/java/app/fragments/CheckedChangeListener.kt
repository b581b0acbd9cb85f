/*
 * Turns a compound button's checked state into an effect chosen by mode: with mode 0, checking
 * enables two checkboxes on the export activity and unchecking disables them, while any other mode
 * forwards the target chip, the button and the state to Chip.a.
 */
package app.fragments

import android.view.KeyEvent
import android.widget.CheckBox
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityEsportaListaCalcoli

class CheckedChangeListener(
    private val target: KeyEvent.Callback,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // Mode 0 requires target to be that activity, or this cast throws.
                val activity = target as ActivityEsportaListaCalcoli
                val enabled = isChecked
                (activity.binding.primaryView as CheckBox).setEnabled(enabled)
                (activity.binding.secondaryView as CheckBox).setEnabled(enabled)
            }

            else -> {
                Chip.a(target as Chip, button, isChecked)
            }
        }
    }
}
