/*
 * Provides an abstract two-tab page with IEC and NEC tabs, where subclasses supply only the
 * fragment class for each tab. onCreate reads the default calculation method preference into
 * tabRichiesto, and onViewCreated later applies it to the pager once. Both tab title and fragment
 * creation map positions through the TAB_ constants.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

abstract class GeneralFragmentTabIecNec : GeneralFragmentTab() {
    // Tab to select when the view is created, based on the default calculation method
    @JvmField
    var tabRichiesto: Int? = null

    companion object {
        internal const val TAB_IEC = 0
        internal const val TAB_NEC = 1
    }

    abstract fun getIecClass(): Class<*>
    abstract fun getNecClass(): Class<*>

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val metodoCalcoloPredefinito =
            defaultPreferences.getString("metodo_calcolo_sezione_predefinito", "IEC")
        // CEC has no tab of its own here, so it also opens the NEC tab; "IEC" or any other value
        // leaves tabRichiesto null and the pager untouched.
        if (metodoCalcoloPredefinito == "NEC" || metodoCalcoloPredefinito == "CEC") {
            tabRichiesto = TAB_NEC
        }
    }

    final override fun getTabCount(): Int {
        return 2
    }

    /**
     * Positions follow the TAB_ constants, so anything outside 0..1 throws, just as in
     * createFragment.
     */
    override fun getTabTitle(position: Int): String {
        when (position) {
            TAB_IEC -> return "IEC"
            TAB_NEC -> return "NEC"
            else -> throw IllegalArgumentException("Posizione tab non valida: $position")
        }
    }

    final override fun createFragment(position: Int): Fragment {
        when (position) {
            TAB_IEC -> return createTabFragment(getIecClass())
            TAB_NEC -> return createTabFragment(getNecClass())
            else -> throw IllegalArgumentException("Posizione tab non valida: $position")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabRichiesto?.let {
            // The jump has no animation, and clearing the field afterwards means a later
            // onViewCreated on this instance does not force the tab again.
            binding!!.pager.setCurrentItem(it, false)
            tabRichiesto = null
        }
    }

}
