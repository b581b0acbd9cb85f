/*
 * Hosts an IEC/CEI tab and a NEC tab through GeneralFragmentTabNormativa, raises the secondary
 * view's elevation, and repeats the pro-entry billing prompt used by the other tab pages.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import elements.CalculatorEntry
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTabNormativa
import app.binding.ActivityImpostazioniBinding

class FragmentTabReattanzaCavi : GeneralFragmentTabNormativa() {

    /**
     * Returns exactly two entries, each pairing a tab title with its fragment class and a values
     * array of two names.
     */
    override fun getTabs(): Array<ActivityImpostazioniBinding> =
        arrayOf(
            ActivityImpostazioniBinding(
                title = "IEC/CEI",
                fragmentClass = FragmentReattanzaCaviIEC::class.java,
                values = arrayOf("IEC", "CEI")
            ),
            ActivityImpostazioniBinding(
                title = "NEC",
                fragmentClass = FragmentReattanzaCaviNEC::class.java,
                values = arrayOf("NEC", "CEC")
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if binding is null at this point; the elevation is set to 7.
        binding!!.secondary.elevation = 7f

        // Skipped on restore so the billing screen does not reopen. A missing or wrongly typed
        // entry means no prompt, and the prompt runs 500 ms later on the main thread.
        if (savedInstanceState == null) {
            val entry = arguments?.getSerializable("BUNDLE_KEY_ELEMENT") as? CalculatorEntry
            if (entry != null && entry.requiresPro && !isPremium()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    openBillingActivity()
                }, 500L)
            }
        }
    }
}
