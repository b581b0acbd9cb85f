package W0

import app.consent.AdConsentManager
import kotlin.jvm.internal.Ref

/**
 * Takes the answer of a consent request: stores whether the user is in the EEA and, outside it,
 * where personalised ads need no consent, sets status 2 so no later start asks again; inside it,
 * shows the consent dialog. [listener], when given, hears the answer.
 */
class ConsentRequest(
    val manager: AdConsentManager,
    private val status: Ref.IntRef,
    private val listener: ((Boolean) -> Unit)?
) {
    fun onResult(isEea: Boolean) {
        if (manager.isDestroyed) return
        val editor = manager.preferences.edit().putBoolean("is_EEA", isEea)
        if (!isEea) {
            status.element = 2
            editor.putInt("consent_status", 2)
        }
        editor.apply()
        if (isEea) manager.showConsentDialog()
        listener?.invoke(isEea)
    }
}
