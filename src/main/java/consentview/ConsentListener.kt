package consentview

import android.view.View

/** Shows a consent page in place of the one shown (the consent dialog's container). */
interface ConsentListener {
    fun showContent(view: View)
}
