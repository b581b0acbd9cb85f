package q4

import android.widget.RadioGroup
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.calcolielettrici.huawei.R

/**
 * Checked-change listener of a TipoCorrenteView's radio group: stores the type of the checked
 * button as the view's current type, then hands it to the listener.
 */
class TipoCorrenteCheckListener(
    private val view: TipoCorrenteView,
    private val listener: (TipoCorrente) -> Unit
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val type = when (checkedId) {
            R.id.radio_continua -> TipoCorrente.CONTINUA
            R.id.radio_monofase -> TipoCorrente.MONOFASE
            R.id.radio_bifase -> TipoCorrente.BIFASE
            R.id.radio_trifase -> TipoCorrente.TRIFASE
            else -> return
        }
        view.currentType = type
        listener(type)
    }
}
