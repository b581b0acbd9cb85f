package it.Bratatix.calcolielettrici.ui.pages.main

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

/** IEC pages of the cable tabs (single-load tabs: the IEC page is the one shown first). */
@RunWith(RobolectricTestRunner::class)
class CableSizingIecTest {
    @Before
    fun locale() = Locale.setDefault(Locale.US)

    private fun ActivityDetail.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun protectionDeviceForTheCableOfTableB522() {
        val a = openScreen("dimensionamento_dispositivo_protezione")
        // Default method 1 (A1), single-phase: two loaded conductors, PVC, copper, 30 °C, one
        // circuit. IEC 60364-5-52 Table B.52.2, A1, 2.5 mm²: 19.5 A; a 16 A load → 16 A breaker.
        a.type(R.id.tensione_edittext, "230")
        a.type(R.id.carico_edittext, "16")
        a.select(R.id.umisura_carico_spinner, 2)
        a.type(R.id.cosphi_edittext, "0.9")
        a.select(R.id.sezione_spinner, 1)
        a.click(R.id.calcola_button)
        assertEquals("19.5 A", a.text(R.id.risultato_portata_textview))
        assertEquals("16 A", a.text(R.id.risultato_dispositivo_protezione_textview))
        // gG 16 A: I2 = 1.6 × 16 = 25.6 A ≤ 1.45 × 19.5 = 28.3 A; 20 A would exceed Iz.
        a.select(R.id.dispositivo_protezione_spinner, 1)
        a.click(R.id.calcola_button)
        assertEquals("16 A", a.text(R.id.risultato_dispositivo_protezione_textview))
        a.type(R.id.tensione_edittext, "")
        a.click(R.id.calcola_button)
        assertEquals("Inserisci tutti i parametri", ShadowToast.getTextOfLatestToast())
    }
}
