/*
 * The tabs come from getTabs(). The host opens on the tab matching a stored default calculation
 * method and hands each tab's new fragment the CalculatorEntry it was given itself.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import elements.CalculatorEntry
import app.binding.ActivityImpostazioniBinding

abstract class GeneralFragmentTabNormativa : GeneralFragmentTabSingleLoad() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val defaultMethod = defaultPreferences.getString("metodo_calcolo_sezione_predefinito", "IEC")
        // The first tab whose values contain the preference wins. For example, with the default
        // "IEC" and tabs whose values are [X] and [IEC], selectedTab becomes 1; with no match it
        // becomes 0.
        selectedTab = getTabs().indexOfFirst {
            defaultMethod in (it.values as Array<String>)
        }.let {
            if (it != -1) it else 0
        }
    }

    abstract fun getTabs(): Array<ActivityImpostazioniBinding>

    final override fun getTabCount() = getTabs().size

    final override fun getTabTitle(position: Int) = getTabs()[position].title as String

    final override fun createFragment(position: Int): Fragment {
        val fragmentClass = getTabs()[position].fragmentClass as Class<*>
        // This throws when the argument is absent or is not a CalculatorEntry.
        val element = arguments?.getSerializable("BUNDLE_KEY_ELEMENT") as? CalculatorEntry
            ?: throw IllegalArgumentException("Nessun elemento è stato passato come argomento del fragment tab")
        // The class needs an accessible no-argument constructor.
        val fragment = fragmentClass.newInstance() as Fragment
        fragment.arguments = bundleOf("BUNDLE_KEY_ELEMENT" to element)
        return fragment
    }

}
