package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.tabs.TabLayout
import electrical.PosaIec
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.Bratatix.calcolielettrici.ui.activity.ActivityDetail
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.click
import testutil.openScreen
import testutil.select
import testutil.settle
import testutil.type
import java.util.Locale

/** IEC and CEI pages of the cable tabs (single-load tabs: the IEC page is the one shown first). */
@RunWith(RobolectricTestRunner::class)
class CableSizingPagesTest {
    @Before
    fun locale() = Locale.setDefault(Locale.US)

    private fun ActivityDetail.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A 16 A three-phase load at 400 V, cos φ 0.9, 10 m, 4 % drop, no load increase: calculated. */
    private fun ActivityDetail.calculate16AThreePhase() {
        findViewById<TipoCorrenteView>(R.id.tipocorrente_view).setType(TipoCorrente.TRIFASE)
        type(R.id.tensione_edittext, "400")
        type(R.id.carico_edittext, "16")
        select(R.id.umisura_carico_spinner, 2)
        type(R.id.cosphi_edittext, "0.9")
        type(R.id.lunghezza_edittext, "10")
        findViewById<LunghezzaSpinner>(R.id.umisura_lunghezza_spinner).setSelection(1)
        type(R.id.caduta_edittext, "4")
        type(R.id.maggiorazione_carico_edittext, "0")
        click(R.id.calcola_button)
    }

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
        // aluminium, the same 2.5 mm² row of the spinner: B.52.2 A1 aluminium 15 A (its table starts at 2.5)
        a.findViewById<ConduttoreSpinner>(R.id.conduttore_spinner).setSelection(1)
        a.click(R.id.calcola_button)
        assertEquals("15 A", a.text(R.id.risultato_portata_textview))
        a.type(R.id.tensione_edittext, "")
        a.click(R.id.calcola_button)
        assertEquals("Inserisci tutti i parametri", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun advancedSizingPicksTheFirstSectionOfTableB524() {
        val a = openScreen("calcolo_sezione_avanzato")
        a.calculate16AThreePhase()
        // IEC 60364-5-52 Table B.52.4 (PVC, three loaded, copper), method A1: 1.5 mm² 13.5 A is
        // below 16 A; 2.5 mm² carries 18 A and a 16 A breaker protects it.
        assertEquals("2.5 mm²", a.text(R.id.risultato_sezione_textview))
        assertEquals("18 A", a.text(R.id.risultato_portata_textview))
        assertEquals("16 A", a.text(R.id.risultato_corrente_disp_protezione_textview))
        a.type(R.id.lunghezza_edittext, "")
        a.click(R.id.calcola_button)
        assertEquals("Inserisci tutti i parametri", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun advancedSizingWithCosPhiZeroShowsTheInvalidParameterDialog() {
        val a = openScreen("calcolo_sezione_avanzato")
        a.calculate16AThreePhase()
        // cos φ 0: no active power, so the losses have no share: the invalid-parameter dialog.
        a.type(R.id.cosphi_edittext, "0")
        a.click(R.id.calcola_button)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun advancedSizingShowsAndUsesSoilResistivityForABuriedLaying() {
        val a = openScreen("calcolo_sezione_avanzato")
        // The laying picker hands back method 71 (D1, single-core cables in buried ducts).
        a.supportFragmentManager.setFragmentResult("REQUEST_KEY_POSA_SELEZIONATA",
            bundleOf("POSA" to PosaIec.pose.first { it.numero == 71 }, "INDICE_ISOLANTE" to 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.resistivita_suolo_tablerow).visibility)
        a.calculate16AThreePhase()
        // IEC 60364-5-52 Table B.52.4 (PVC, three loaded, copper), method D1 at 2.5 K·m/W: 1.5 mm²
        // carries 18 A; at 0.5 K·m/W Table B.52.16 gives 1.28 for ducts: 23.04 A.
        assertEquals("1.5 mm²", a.text(R.id.risultato_sezione_textview))
        assertEquals("18 A", a.text(R.id.risultato_portata_textview))
        a.select(R.id.resistivita_suolo_spinner, 0)
        a.click(R.id.calcola_button)
        assertEquals("23.04 A", a.text(R.id.risultato_portata_textview))
    }

    @Test
    fun advancedSizingInsulationRefillsTheTemperatures() {
        val a = openScreen("calcolo_sezione_avanzato")
        val temperature = a.findViewById<Spinner>(R.id.temperatura_ambiente_spinner)
        fun ultima() = temperature.adapter.getItem(temperature.count - 1).toString()
        a.select(R.id.isolamento_spinner, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // IEC 60364-5-52 Table B.52.14: XLPE/EPR has factors up to 80 °C, PVC up to 60 °C.
        assertTrue(ultima().startsWith("80"))
        temperature.setSelection(temperature.count - 1)
        a.select(R.id.isolamento_spinner, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ultima().startsWith("60"))
        a.calculate16AThreePhase()
        // 80 °C is past the PVC list, which falls back to its first entry: 10 °C, factor 1.22 on
        // Table B.52.4 A1, so 1.5 mm² carries 13.5 × 1.22 = 16.5 A.
        assertEquals("1.5 mm²", a.text(R.id.risultato_sezione_textview))
    }

    @Test
    fun advancedSizingKeepsAnXlpeTemperatureOnRecreation() {
        val a = openScreen("calcolo_sezione_avanzato")
        a.select(R.id.isolamento_spinner, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val temperature = a.findViewById<Spinner>(R.id.temperatura_ambiente_spinner)
        temperature.setSelection(temperature.count - 1)
        a.recreate()
        settle()
        val b = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as ActivityDetail
        // 80 °C exists only in the XLPE/EPR list, which is rebuilt after the spinners restore themselves.
        assertEquals("80 °C", b.findViewById<Spinner>(R.id.temperatura_ambiente_spinner).selectedItem.toString())
    }

    @Test
    fun ceiProtectionDeviceForTheCableOfCeiUnel35024() {
        val a = openScreen("dimensionamento_dispositivo_protezione")
        a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // CEI-UNEL 35024/1 Tab. I, PVC, two loaded conductors, 2.5 mm² in conduit in air: 24 A.
        a.type(R.id.tensione_edittext, "230")
        a.type(R.id.carico_edittext, "20")
        a.select(R.id.umisura_carico_spinner, 2)
        a.type(R.id.cosphi_edittext, "0.9")
        a.select(R.id.sezione_spinner, 2)
        a.click(R.id.calcola_button)
        assertEquals("24 A", a.text(R.id.risultato_portata_textview))
        assertEquals("20 A", a.text(R.id.risultato_dispositivo_protezione_textview))
        // 20 A on 17.5 A (1.5 mm²): no rating between Ib and Iz, a larger section is asked for.
        a.select(R.id.sezione_spinner, 1)
        a.click(R.id.calcola_button)
        assertEquals("Nessun dispositivo protegge questa sezione: usa una sezione maggiore", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun distributedLoadsAddUpOnTheCableOfTableB524() {
        val a = openScreen("calcolo_sezione_carichi_distribuiti")
        a.findViewById<TipoCorrenteView>(R.id.tipocorrente_view).setType(TipoCorrente.TRIFASE)
        a.type(R.id.tensione_edittext, "400")
        a.type(R.id.carico_edittext, "4")
        a.select(R.id.umisura_carico_spinner, 2)
        a.type(R.id.numero_carichi_edit_text, "4")
        a.type(R.id.cosphi_edittext, "0.9")
        a.type(R.id.lunghezza_edittext, "40")
        a.findViewById<LunghezzaSpinner>(R.id.umisura_lunghezza_spinner).setSelection(1)
        a.type(R.id.caduta_edittext, "4")
        a.type(R.id.maggiorazione_carico_edittext, "0")
        a.click(R.id.calcola_button)
        // Four loads of 4 A: 16 A, above 13.5 A (1.5 mm², Table B.52.4 A1); 2.5 mm² carries 18 A.
        assertEquals("2.5 mm²", a.text(R.id.risultato_sezione_textview))
        assertEquals("18 A", a.text(R.id.risultato_portata_textview))
        assertEquals("10 m", a.text(R.id.risultato_distanza_tra_carichi_text_view))
        a.type(R.id.numero_carichi_edit_text, "")
        a.click(R.id.calcola_button)
        assertEquals("Inserisci tutti i parametri", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ceiAdvancedSizingOnCeiUnel35024() {
        val a = openScreen("calcolo_sezione_avanzato")
        a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        a.calculate16AThreePhase()
        // CEI-UNEL 35024/1 Tab. I, PVC, three loaded: 1.5 mm² 15.5 A < 16 A; 2.5 mm² 21 A, breakers 16 and 20 A.
        assertEquals("2.5 mm²", a.text(R.id.risultato_sezione_textview))
        assertEquals("21 A", a.text(R.id.risultato_portata_textview))
        assertEquals("16 - 20 A", a.text(R.id.risultato_corrente_disp_protezione_textview))
        a.select(R.id.isolamento_spinner, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // EPR: Table B.52.14 goes on to 80 °C, 15 temperatures.
        assertEquals(15, a.findViewById<Spinner>(R.id.temperatura_ambiente_spinner).count)
    }

    @Test
    fun ceiDistributedLoadsOnCeiUnel35024() {
        val a = openScreen("calcolo_sezione_carichi_distribuiti")
        a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        a.type(R.id.tensione_edittext, "230")
        a.type(R.id.carico_edittext, "5")
        a.select(R.id.umisura_carico_spinner, 2)
        a.type(R.id.numero_carichi_edit_text, "4")
        a.type(R.id.cosphi_edittext, "0.9")
        a.type(R.id.lunghezza_edittext, "20")
        a.findViewById<LunghezzaSpinner>(R.id.umisura_lunghezza_spinner).setSelection(1)
        a.type(R.id.caduta_edittext, "4")
        a.type(R.id.maggiorazione_carico_edittext, "0")
        a.click(R.id.calcola_button)
        // Four loads of 5 A, single-phase: 20 A; CEI-UNEL 35024/1 Tab. I, PVC, 2 loaded: 1.5 mm²
        // 17.5 A is too small, 2.5 mm² carries 24 A.
        assertEquals("2.5 mm²", a.text(R.id.risultato_sezione_textview))
        assertEquals("24 A", a.text(R.id.risultato_portata_textview))
    }
}
