package listeners

import android.app.Activity
import android.view.View
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentProtezioneCavoCortoCircuitoBase
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentReattanza
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTermistoriNTC

/**
 * One click handler shared by several screens: kind names the action, and target must be the
 * type that action casts to, or ClassCastException is thrown.
 */
class ButtonClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The close button of the pro key screen.
            1 -> (target as Activity).finish()
            19 -> (target as FragmentProtezioneCavoCortoCircuitoBase).calcolaRisultati()
            20 -> (target as FragmentReattanza).calcola()
            29 -> (target as FragmentTermistoriNTC).calculate()
            else -> throw IllegalArgumentException("Pulsante non gestito: $kind")
        }
    }
}
