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

/** The cable calculators, opened from the registry as ActivityMain opens a row. */
@RunWith(RobolectricTestRunner::class)
class CableScreensTest {

    @Before
    fun usLocale() = Locale.setDefault(Locale.US)

    private fun ActivityDetail.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun conductorResistanceOf100mOf2point5mm2Copper() {
        val a = openScreen("resistenza_conduttore")
        a.select(R.id.sezioneSpinner, 4)
        a.type(R.id.lunghezzaEditText, "100")
        a.type(R.id.temperaturaEditText, "20")
        a.click(R.id.calcolaButton)
        assertEquals("798 mΩ", a.text(R.id.risultatoResistenzaTextView))
        assertEquals("13.2 mΩ", a.text(R.id.risultatoReattanzaTextView))
        assertEquals("798.109 mΩ", a.text(R.id.risultatoImpedenzaTextView))
        // On direct current there is no reactance, and the frequency field is off.
        a.select(R.id.tipoCorrenteSpinner, 0)
        a.click(R.id.calcolaButton)
        assertEquals("0 Ω", a.text(R.id.risultatoReattanzaTextView))
        // An empty length is a missing parameter.
        a.type(R.id.lunghezzaEditText, "")
        a.click(R.id.calcolaButton)
        assertEquals(a.getString(R.string.inserisci_tutti_parametri), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun maxLengthOf2point5mm2CopperAt12VDc() {
        val a = openScreen("lunghezza_massima_cavo_caduta")
        a.click(R.id.radio_continua)
        a.type(R.id.tensione_edittext, "12")
        a.select(R.id.umisura_carico_spinner, 2)
        a.type(R.id.carico_edittext, "10")
        a.select(R.id.sezione_spinner, 4)
        a.type(R.id.caduta_edittext, "4")
        a.type(R.id.temperatura_edittext, "20")
        a.click(R.id.calcola_button)
        // 4 % of 12 V over 2 × 10 A × 7.98 mΩ/m.
        assertEquals("3.01 m\n\n9.87 ft", a.text(R.id.risultato_textview))
        a.type(R.id.tensione_edittext, "")
        a.click(R.id.calcola_button)
        assertEquals(a.getString(R.string.inserisci_tutti_parametri), ShadowToast.getTextOfLatestToast())
    }
}
