package app.ui2

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared by the calculation screens of a non-PRO user: holds whether the licence was found valid
 * when it was created, read on each screen start.
 */
class ProStatusChecker(activity: GeneralActivity) {

    val status = AtomicBoolean(activity.isPremium())

    companion object {
        @JvmField
        var instance: ProStatusChecker? = null
    }
}
