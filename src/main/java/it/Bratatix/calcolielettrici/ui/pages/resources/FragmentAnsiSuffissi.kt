/*
 * Fills FragmentAnsiBase with the AnsiSuffix entries and the suffixes header; the count 5 reaches
 * only the list adapter, not the PDF.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import electrical.AnsiCode
import electrical.AnsiSuffix
import it.lannono.calcolielettrici.huawei.R

class FragmentAnsiSuffissi : FragmentAnsiBase() {
    override fun getHeaderLabel(): String {
        return getString(R.string.ansi_suffissi)
    }

    override fun getItems(): Array<AnsiCode> {
        return AnsiSuffix.values() as Array<AnsiCode>
    }

    override fun getItemCount(): Int = 5
}
