package it.Bratatix.calcolielettrici.ui.pages.main

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.openScreen
import testutil.screenController
import com.google.android.material.tabs.TabLayout
import it.Bratatix.calcolielettrici.ui.activity.ActivityDetail
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTabSingleLoad
import java.util.Locale
import testutil.settle
import testutil.calculate

@RunWith(RobolectricTestRunner::class)
class CableAmpacityScreensTest {

    @Before
    fun usLocale() = Locale.setDefault(Locale.US)

    /** Selects tab [position] of the standard's tabs and returns the page it shows. */
    private fun ActivityDetail.tabPage(position: Int): View {
        val tab = supportFragmentManager.fragments.first { it is GeneralFragmentTabSingleLoad }
        tab.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        settle()
        return tab.childFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
    }

    private fun View.pick(id: Int, position: Int) = findViewById<Spinner>(id).setSelection(position)

    @Test
    fun insulatedCableAmpacityIecAndCei() {
        val tab = openScreen("portata_conduttori_isolati")
        // IEC, item 1 (method A1), PVC, three loaded conductors, 16 mm², 30 °C: Table B.52.4 56 A
        val iec = tab.tabPage(0)
        settle()
        iec.pick(R.id.conduttoriCaricatiSpinner, 1)
        iec.pick(R.id.sezione_spinner, 5)
        assertEquals("56 A", iec.calculate())
        // the picker: item 5 (B2) gives 62 A (Table B.52.4)
        iec.findViewById<View>(R.id.posa_button).performClick()
        settle()
        val list = tab.findViewById<ListView>(R.id.posa_listview)
        tab.findViewById<Spinner>(R.id.posa_tipo_cavo_spinner).setSelection(2)
        settle()
        val b2 = (0 until list.adapter.count).first { (list.adapter.getItem(it) as electrical.PosaIec).numero == 5 }
        list.performItemClick(list, b2, b2.toLong())
        settle()
        val page = tab.tabPage(0)
        assertEquals("5 - B2", page.findViewById<EditText>(R.id.posa_edittext).text.toString())
        page.pick(R.id.conduttoriCaricatiSpinner, 1)
        page.pick(R.id.sezione_spinner, 5)
        assertEquals("62 A", page.calculate())

        // CEI, laying 3, PVC, two loaded, 2.5 mm²: CEI-UNEL 35024/1 Tab. I 24 A
        val cei = tab.tabPage(1)
        settle()
        cei.pick(R.id.sezione_spinner, 2)
        assertEquals("24 A", cei.calculate())
    }

    @Test
    fun mineralInsulatedCableAmpacityIec() {
        // method C, twin, 1.5 mm², 30 °C: Table B.52.6 25 A
        val page = openScreen("portata_conduttori_nudi").tabPage(0)
        settle()
        assertEquals("25 A", page.calculate())
    }

    @Test
    fun cableTemperatureIecAndCei() {
        val tab = openScreen("temperatura_cavo")
        fun View.temperature(sezione: Int = 1): String {
            findViewById<EditText>(R.id.tensione_edittext).setText("230")
            pick(R.id.umisura_carico_spinner, 2) // A
            pick(R.id.sezione_spinner, sezione) // 2.5 mm²
            return calculate()
        }
        // IEC, A1, PVC, two loaded, 2.5 mm²: Iz 19.5 A (Table B.52.2); 10 A: 30 + 40·(10/19.5)² °C
        val iec = tab.tabPage(0)
        settle()
        iec.findViewById<EditText>(R.id.carico_edittext).setText("")
        iec.temperature()
        assertEquals("Inserisci tutti i parametri", ShadowToast.getTextOfLatestToast())
        iec.findViewById<EditText>(R.id.carico_edittext).setText("10")
        assertEquals("40.5 °C  /  104.9 °F", iec.temperature())
        // CEI, laying 3, PVC, 2.5 mm²: Iz 24 A (CEI-UNEL 35024/1); 10 A: 30 + 40·(10/24)² °C
        val cei = tab.tabPage(1)
        settle()
        cei.findViewById<EditText>(R.id.carico_edittext).setText("10")
        assertEquals("36.9 °C  /  98.5 °F", cei.temperature(sezione = 2))
    }

    @Test
    fun cableTemperatureLeftJustAfterARotationDoesNotCrash() {
        val controller = screenController("temperatura_cavo")
        settle()
        // The restored page sets its ambient temperature 500 ms later; it is left before that.
        controller.recreate()
        controller.pause().stop().destroy()
        settle()
    }
}
