package it.Bratatix.calcolielettrici.ui.main

import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.activity.ActivityDetail
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.click
import testutil.openScreen
import testutil.select
import testutil.type
import java.util.Locale

/** Voltage drop, cable power loss and busbar ampacity (joined old-only screens). */
@RunWith(RobolectricTestRunner::class)
class CableLossScreensTest {

    @Before
    fun usLocale() = Locale.setDefault(Locale.US)

    private fun ActivityDetail.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun voltageDropOf50mOf2point5mm2SinglePhase() {
        val a = openScreen("calcolo_caduta")
        a.click(R.id.radio_monofase)
        a.type(R.id.tensione_edittext, "230")
        a.select(R.id.unita_misura_spinner, 2)
        a.type(R.id.corrente_edittext, "10")
        a.type(R.id.cosphi_edittext, "0.9")
        a.select(R.id.sezione_spinner, 4)
        a.type(R.id.lunghezza_edittext, "50")
        a.click(R.id.button_calcola)
        // 2 × 10 A × 0.05 km × (7.98 Ω/km · (1 + 0.00393 · 50) · 0.9 + 0.132 Ω/km · sin φ) = 8.651 V.
        assertEquals("8.651 V\n3.76%", a.text(R.id.results_textview))
        assertEquals("221.349 V", a.text(R.id.results_textview2))
        a.type(R.id.lunghezza_edittext, "")
        a.click(R.id.button_calcola)
        assertEquals(a.getString(R.string.inserisci_tutti_parametri), ShadowToast.getTextOfLatestToast())
    }
}
