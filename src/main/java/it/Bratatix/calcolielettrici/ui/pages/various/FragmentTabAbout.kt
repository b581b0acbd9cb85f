/*
 * Supplies the about section's three pages (about, credits, translations) and their titles by
 * position to the tab host.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import androidx.fragment.app.Fragment
import it.Bratatix.calcolielettrici.ui.various.FragmentAbout
import it.lannono.calcolielettrici.huawei.R

class FragmentTabAbout : GeneralFragmentTab() {
    override fun getTabCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 2 must match getTabCount and getTabTitle; any other position throws
        // IllegalArgumentException.
        return when (position) {
            0 -> FragmentAbout()
            1 -> FragmentCrediti()
            2 -> FragmentTraduzioni()
            else -> throw IllegalArgumentException("Posizione tab non valida: $position")
        }
    }

    override fun getTabTitle(position: Int): String {
        return when (position) {
            0 -> getString(R.string.about)
            1 -> getString(R.string.crediti)
            2 -> getString(R.string.traduzioni)
            else -> throw IllegalArgumentException("Posizione tab non valida: $position")
        }
    }
}
