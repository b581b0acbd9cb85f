package listeners

import elements.CalculatorEntry
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain

/** Receives the row chosen in a calculator list; by default the host activity opens it. */
interface CalculatorListListener {
    fun onCalculatorSelected(activity: ActivityMain, entry: CalculatorEntry) {
        activity.openCalculator(entry)
    }
}
