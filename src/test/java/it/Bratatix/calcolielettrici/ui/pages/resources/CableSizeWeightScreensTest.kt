package it.Bratatix.calcolielettrici.ui.pages.resources

import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import it.lannono.calcolielettrici.huawei.R
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import it.Bratatix.calcolielettrici.ui.activity.ActivityDetail
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTabSingleLoad
import java.util.Locale
import org.junit.Before
import testutil.openScreen
import testutil.selectTab
import testutil.settle

/** The size and weight tab, opened from its registry row; each page read against its source. */
@RunWith(RobolectricTestRunner::class)
class CableSizeWeightScreensTest {

    @Before
    fun usLocale() = Locale.setDefault(Locale.US)

    /** Selects the tab titled [title] and returns the page it shows. */
    private fun ActivityDetail.tabPage(title: String): android.view.View {
        selectTab(title)
        settle()
        val tab = supportFragmentManager.fragments.first { it is GeneralFragmentTabSingleLoad }
        return tab.childFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
    }

    private fun pick(page: android.view.View, type: Int, section: Int) {
        page.findViewById<Spinner>(R.id.tipo_cavo_spinner).setSelection(type)
        settle()
        page.findViewById<Spinner>(R.id.sezione_spinner).setSelection(section)
        settle()
    }

    private fun text(page: android.view.View, id: Int) = page.findViewById<TextView>(id).text.toString()

    @Test
    fun harPageShowsTheOuterDiameterOfEn50525() {
        val page = openScreen("dimensione_peso_cavi").tabPage("HAR")
        // EN 50525-2-31, H07V-K 2.5 mm²: mean overall diameter, upper limit 4.1 mm
        pick(page, 0, 1)
        assertEquals("4.1 mm", text(page, R.id.diametro_esterno_textview))
        // EN 50525-2-21, H07RN-F 3G2.5: upper limit 14.0 mm
        pick(page, 3, 2)
        assertEquals("14 mm", text(page, R.id.diametro_esterno_textview))
    }

    @Test
    fun ceiPageShowsTheFs17DiameterOfCeiCables() {
        val page = openScreen("dimensione_peso_cavi").tabPage("CEI")
        // FS17 2.5 mm² (CEI-UNEL 35716, dimensions of EN 50525-2-31 H07V-K): upper limit 4.1 mm; no weight
        pick(page, 0, 1)
        assertEquals("4.1 mm", text(page, R.id.diametro_esterno_textview))
        assertEquals("– kg/km", text(page, R.id.peso_textview))
    }

    @Test
    fun cecPageShowsTheOuterAreaOfCsaTable6() {
        val page = openScreen("dimensione_peso_cavi").tabPage("CEC")
        // CSA C22.1 Table 6, TW/TW75 stranded 14 AWG: 8.87 mm², diameter 2·√(8.87/π) = 3.36 mm
        pick(page, 13, 0)
        assertEquals("8.87 mm²", text(page, R.id.area_esterna_textview).lines()[0])
        assertEquals("3.36 mm", text(page, R.id.diametro_esterno_textview).lines()[0])
        // 500 kcmil, the row's 19th figure: 509.5 mm² (450 kcmil stands before it in Table 6)
        pick(page, 13, 18)
        assertEquals("500 kcmil", page.findViewById<Spinner>(R.id.sezione_spinner).selectedItem.toString())
        assertEquals("509.5 mm²", text(page, R.id.area_esterna_textview).lines()[0])
    }

    @Test
    fun necPageShowsTheAreaOfNecTable5() {
        val page = openScreen("dimensione_peso_cavi").tabPage("NEC")
        // NEC Chapter 9: THHN 12 AWG, Table 5 area 0.0133 in²; Table 8, 7 strands; USAWC THHN sheet 24 lb/1000 ft
        pick(page, 0, 1)
        assertEquals("0.0133 in²", text(page, R.id.area_esterna_textview).lines()[1])
        assertEquals("7", text(page, R.id.strands_textview))
        assertEquals("24 lb/1000 ft", text(page, R.id.peso_textview).lines()[0])
    }

    @Test
    fun necAndCecPagesLeftSoonAfterRecreationDoNotCrash() = listOf("NEC", "CEC").forEach { tab ->
        val a = openScreen("dimensione_peso_cavi")
        a.tabPage(tab)
        a.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val b = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { !it.isFinishing } as ActivityDetail
        // The restored page posts its section restore for 500 ms later; another tab within that time removes its view.
        b.selectTab("HAR")
        settle()
        assertEquals("HAR", b.findViewById<TabLayout>(R.id.tab_layout).let { it.getTabAt(it.selectedTabPosition)!!.text })
        b.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun necPageShowsTheConductorAreaInSquareInches() {
        val page = openScreen("dimensione_peso_cavi").tabPage("NEC")
        // NEC Chapter 9 Table 8, 12 AWG: 3.31 mm² = 0.0051 in² (not rounded away to 0.01)
        pick(page, 0, 1)
        assertEquals("0.0051 in²", text(page, R.id.area_textview).lines()[1])
    }
}

