/*
 * Provides an abstract three-tab page with IEC, NEC and CEC tabs on top of
 * GeneralFragmentTabSingleLoad, building each tab's fragment from the class a subclass returns. At
 * creation, the default calculation method preference sets the inherited selectedTab.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.os.Bundle

import androidx.fragment.app.Fragment

abstract class GeneralFragmentTabIecNecCec : GeneralFragmentTabSingleLoad() {

    companion object {
        internal const val TAB_IEC = 0
        internal const val TAB_NEC = 1
        internal const val TAB_CEC = 2
    }

    abstract fun getIecClass(): Class<*>
    abstract fun getNecClass(): Class<*>
    abstract fun getCecClass(): Class<*>

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val metodoCalcoloPredefinito =
            defaultPreferences.getString("metodo_calcolo_sezione_predefinito", "IEC")
        // Unlike the two-tab variant, CEC gets its own tab; a missing preference falls back to
        // "IEC", and any unrecognised value also selects TAB_IEC.
        selectedTab = when (metodoCalcoloPredefinito) {
            "NEC" -> TAB_NEC
            "CEC" -> TAB_CEC
            else -> TAB_IEC
        }
    }

    final override fun getTabTitle(position: Int): String {
        when (position) {
            TAB_IEC -> return "IEC"
            TAB_NEC -> return "NEC"
            TAB_CEC -> return "CEC"
            else -> throw IllegalArgumentException("Posizione tab non valida: $position")
        }
    }

    /**
     * This is final so subclasses only choose classes; a position outside 0..2 throws
     * IllegalArgumentException.
     */
    final override fun createFragment(position: Int): Fragment {
        when (position) {
            TAB_IEC -> return createTabFragment(getIecClass())
            TAB_NEC -> return createTabFragment(getNecClass())
            TAB_CEC -> return createTabFragment(getCecClass())
            else -> throw IllegalArgumentException("Posizione tab non valida: $position")
        }
    }

}
