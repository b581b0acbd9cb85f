package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import it.Bratatix.calcolielettrici.calcoli.DatiCarico
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.click
import testutil.openScreen
import testutil.screenController
import testutil.select
import testutil.settle
import testutil.type
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CorrenteImpiegoTest {

    @Test
    fun aLoadAddedInTheEditorGivesTheWorkingCurrent() {
        Locale.setDefault(Locale.US)
        val a = openScreen("corrente_impiego")
        a.type(R.id.tensione_concatenata_edittext, "400")
        a.type(R.id.tensione_monofase_edittext, "230")
        a.type(R.id.fattore_contemporaneita_edittext, "0.5")
        a.click(R.id.aggiungi_fab)
        // The editor proposes a numbered name; two single-phase loads of 2300 W at cos φ 1.
        assertEquals("Carico #1", a.findViewById<EditText>(R.id.nome_carico_editext).text.toString())
        a.select(R.id.tipo_corrente_spinner, 0)
        a.type(R.id.potenza_edittext, "2300")
        a.type(R.id.fattore_potenza_edittext, "1")
        a.type(R.id.rendimento_edittext, "100")
        a.type(R.id.quantita_edittext, "2")
        a.click(R.id.ok_fab)
        // 2 × 2300 W / 230 V = 20 A, times the diversity factor 0.5.
        assertEquals("20 A", a.findViewById<TextView>(R.id.carico_textview).text.toString())
        assertEquals("Corrente impiego 10 A", a.findViewById<TextView>(R.id.risultato_textview).text.toString())
        // Tapping the row opens the editor filled in; one load instead of two replaces it.
        (a.findViewById<TextView>(R.id.carico_textview).parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", a.findViewById<EditText>(R.id.quantita_edittext).text.toString())
        a.type(R.id.quantita_edittext, "1")
        a.click(R.id.ok_fab)
        assertEquals("Corrente impiego 5 A", a.findViewById<TextView>(R.id.risultato_textview).text.toString())
    }

    @Test
    fun loadsSurviveARotationWhileTheEditorIsOpen() {
        Locale.setDefault(Locale.US)
        // The editor numbers its loads with a counter shared by the process; it is put back after.
        val counter = DatiCarico.counter
        try {
            val controller = screenController("corrente_impiego")
            val a = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            a.type(R.id.tensione_monofase_edittext, "230")
            a.click(R.id.aggiungi_fab)
            a.select(R.id.tipo_corrente_spinner, 0)
            a.type(R.id.potenza_edittext, "2300")
            a.type(R.id.fattore_potenza_edittext, "1")
            a.type(R.id.rendimento_edittext, "100")
            a.type(R.id.quantita_edittext, "1")
            a.click(R.id.ok_fab)
            assertEquals("10 A", a.findViewById<TextView>(R.id.carico_textview).text.toString())
            // The editor is opened again, so the screen has no view when the rotation saves it.
            a.click(R.id.aggiungi_fab)
            val b = controller.recreate().get()
            shadowOf(Looper.getMainLooper()).idle()
            b.onBackPressedDispatcher.onBackPressed()
            settle()
            assertEquals("10 A", b.findViewById<TextView>(R.id.carico_textview)?.text.toString())
        } finally {
            DatiCarico.counter = counter
        }
    }
}
