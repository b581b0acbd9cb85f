package listeners

import android.widget.Spinner
import app.core.Awg
import app.core.WireGaugeUnit
import electrical.CableSizing
import functions.BillingErrorHandler
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import views.ViewUtils

/**
 * Selection listener of a section-unit spinner: fills [sezioneSpinner] with the sections of the
 * chosen unit, in the order CableSizing.setSection reads them (mm² areas or AWG/kcmil names), and
 * selects [defaultPosition]. When the list already holds the chosen unit's sections the user's
 * selection is kept. [onUnitChanged] then gets the unit's position.
 */
class ItemSelectedListener(
    private val sezioneSpinner: Spinner,
    private val defaultPosition: Int,
    private val unitSpinner: UmisuraSezioneSpinner,
    private val onUnitChanged: ((Int) -> Unit)?
) : BillingErrorHandler {

    private var shownUnit: WireGaugeUnit? = null

    override fun invoke(value: Any?): Any? {
        val unit = value as? WireGaugeUnit ?: return null
        if (unit != shownUnit) {
            val labels = if (unit is Awg) CableSizing.SECTION_NAMES else CableSizing.SECTION_LABEL_TEXTS
            ViewUtils.setSpinnerItemsWithoutSelection(sezioneSpinner, labels)
            sezioneSpinner.setSelection(defaultPosition.coerceAtMost(labels.size - 1))
            shownUnit = unit
        }
        onUnitChanged?.invoke(unitSpinner.selectedItemPosition)
        return null
    }
}
