package app.enums

import android.view.View
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo

/**
 * The calculate button of a calculation page: runs the page's calculation (its doCalculate).
 * [kind] numbers the page the listener was made for; the page itself picks the calculation.
 */
class CalculateClickListener(private val fragment: GeneralFragmentCalcolo, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.doCalculate()
    }
}
