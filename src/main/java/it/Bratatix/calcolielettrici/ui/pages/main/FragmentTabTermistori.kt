/*
 * Supplies a three-tab page for temperature sensors. Each tab position from 0 to 2 maps to both a
 * localized title and a fragment created through createTabFragment, so getTabTitle and
 * createFragment must agree on that order. Any other position throws IllegalArgumentException, so
 * getTabCount must stay in step with both when tabs are added or removed.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import androidx.fragment.app.Fragment
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTab
import it.lannono.calcolielettrici.huawei.R

class FragmentTabTermistori : GeneralFragmentTab() {
    override fun getTabCount(): Int = 3

    override fun getTabTitle(position: Int): String {
        return when (position) {
            0 -> getString(R.string.platinum_nickel)
            1 -> getString(R.string.ntc)
            2 -> getString(R.string.termocoppie)
            else -> throw IllegalArgumentException("Posizione fragment termistore non gestita: $position")
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> createTabFragment(FragmentTermistoriPT100::class.java)
            1 -> createTabFragment(FragmentTermistoriNTC::class.java)
            2 -> createTabFragment(FragmentTermistoriTermocoppie::class.java)
            else -> throw IllegalArgumentException("Posizione fragment termistore non gestita: $position")
        }
    }
}
