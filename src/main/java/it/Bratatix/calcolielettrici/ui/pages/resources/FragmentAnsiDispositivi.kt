/*
 * Fills FragmentAnsiBase with the AnsiDevice entries and the device-number header; the count 10
 * reaches only the list adapter, not the PDF.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import electrical.AnsiCode
import electrical.AnsiDevice
import it.lannono.calcolielettrici.huawei.R

class FragmentAnsiDispositivi : FragmentAnsiBase() {
    override fun getHeaderLabel(): String {
        return getString(R.string.ansi_num_dispositivi)
    }

    override fun getItems(): Array<AnsiCode> {
        return AnsiDevice.values() as Array<AnsiCode>
    }

    override fun getItemCount(): Int = 10
}
