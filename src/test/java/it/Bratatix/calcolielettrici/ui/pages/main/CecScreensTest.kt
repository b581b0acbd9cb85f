package it.Bratatix.calcolielettrici.ui.pages.main

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.activity.ActivityDetail
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTabNormativa
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.click
import testutil.openScreen
import android.os.Looper
import com.google.android.material.tabs.TabLayout
import org.robolectric.Shadows.shadowOf

/** The CEC pages of the cable tabs, opened from their registry rows. */
@RunWith(RobolectricTestRunner::class)
class CecScreensTest {
    /** Selects the CEC tab of the standards' tab bar and returns the activity's view. */
    private fun ActivityDetail.cecPage(): View {
        val tab = supportFragmentManager.fragments.first { it is GeneralFragmentTabNormativa } as GeneralFragmentTabNormativa
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab.getTabs().indexOfFirst { it.title == "CEC" })!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return window.decorView
    }

    @Test
    fun conduitForThreeRw90OnTable6AndTable9() {
        val a = openScreen("dimensionamento_canali")
        val page = a.cecPage()
        page.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the group page: 3 × 14 AWG RW90 XLPE 600 V (Table 6: 8.87 mm² each)
        a.findViewById<EditText>(R.id.quantita_edittext).setText("3")
        a.click(R.id.ok_fab)
        assertEquals("40", page.findViewById<EditText>(R.id.occupamento_edittext).text.toString())
        page.findViewById<View>(R.id.calcola_button).performClick()
        // rigid metal conduit, Table 9: trade size 16 (202 mm², 40 % = 80.8 mm²)
        val r = page.findViewById<TextView>(R.id.risultato_textview).text.toString()
        assertEquals("Dimensione commerciale: 16\nIngombro dei cavi: 26.61 mm²\nArea del tubo: 202 mm²", r)
        page.findViewById<EditText>(R.id.occupamento_edittext).setText("")
        page.findViewById<View>(R.id.calcola_button).performClick()
        assertEquals(a.getString(R.string.inserisci_tutti_parametri), ShadowToast.getTextOfLatestToast())
    }
}
