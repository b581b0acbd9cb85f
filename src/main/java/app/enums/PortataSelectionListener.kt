/*
 * Handles selections on the NEC insulated-conductor ampacity screen as an x6.k callback that
 * receives the selected value as Any. Kind 0 receives a position: it stores it in
 * fragment.inputData, refills the options and temperature spinners from that data and chooses a
 * preset. Every kind then refreshes the type text.
 */
package app.enums

import android.widget.Spinner
import views.ViewUtils
import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriIsolatiNec

class PortataSelectionListener(val fragment: FragmentPortataConduttoriIsolatiNec, val kind: Int): x6.k {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                arg as Int

                // The position is written first, and only afterwards are options() and
                // temperatures() read from the same inputData.
                fragment.inputData.position = arg
                ViewUtils.setListItems(fragment.binding!!.optionsSpinner as Spinner, k6.h.e0(fragment.inputData.options()))
                ViewUtils.setListItems(fragment.binding!!.temperatureSpinner as Spinner, fragment.tempFormatter.format(fragment.inputData.temperatures()))
                fragment.updateTypeText()

                // Position 2 selects preset index 6, and every other position selects index 4.
                if (arg == 2) (fragment.binding!!.presetSpinner as Spinner).setSelection(6)
                else (fragment.binding!!.presetSpinner as Spinner).setSelection(4)
            }
            1 -> {
                // Only the type of the value is checked; the Conduttore itself is unused.
                arg as Conduttore

                fragment.updateTypeText()
            }
            else -> {
                arg as Int

                fragment.updateTypeText()
            }
        }
    }
}
