/*
 * Hosts two tabs, device numbers and suffixes, each created through createTabFragment. It can open
 * the billing screen when the entry passed in its arguments is marked as requiring the pro version
 * and the user is not premium.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import elements.CalculatorEntry
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTab
import it.lannono.calcolielettrici.huawei.R

class FragmentTabAnsi : GeneralFragmentTab() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked only on first creation, so a restored fragment, for example after rotation, does
        // not open billing a second time.
        if (savedInstanceState == null) {
            // as? yields null for a missing or differently typed argument, and in that case no
            // prompt is shown.
            val entry = arguments?.getSerializable("BUNDLE_KEY_ELEMENT") as? CalculatorEntry
            if (entry != null && entry.requiresPro && !isPremium()) {
                // Posted to the main thread to run 500 ms later rather than during view setup.
                Handler(Looper.getMainLooper()).postDelayed({
                    openBillingActivity()
                }, 500L)
            }
        }
    }

    override fun getTabCount(): Int = 2

    /**
     * Handled positions must match getTabCount(). Anything outside 0 and 1 throws.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> createTabFragment(FragmentAnsiDispositivi::class.java)
            1 -> createTabFragment(FragmentAnsiSuffissi::class.java)
            else -> throw IllegalArgumentException("Posizione tab non gestita: $position")
        }

    /**
     * Titles use the same positions as createFragment: 0 is device numbers and 1 is suffixes.
     */
    override fun getTabTitle(position: Int): String =
        when (position) {
            0 -> getString(R.string.ansi_num_dispositivi)
            1 -> getString(R.string.ansi_suffissi)
            else -> throw IllegalArgumentException("Posizione tab non gestita: $position")
        }
}
