package it.Bratatix.calcolielettrici.ui.pages.main

import android.view.View
import android.widget.Spinner
import com.google.android.material.tabs.TabLayout
import it.Bratatix.calcolielettrici.ui.activity.ActivityDetail
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTabSingleLoad
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.openScreen
import testutil.settle
import testutil.calculate

/**
 * Aluminium on the IEC ampacity page, bare mineral cables not exposed to touch on the IEC mineral
 * page, the aluminium sizes on the CEC bare conductor page.
 */
@RunWith(RobolectricTestRunner::class)
class AluminiumMineralAmpacityScreensTest {
    private fun ActivityDetail.page(position: Int): View {
        val tab = supportFragmentManager.fragments.first { it is GeneralFragmentTabSingleLoad }
        tab.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        settle()
        return tab.childFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
    }

    private fun View.pick(id: Int, position: Int) { findViewById<Spinner>(id).setSelection(position); settle() }

    @Test
    fun aluminiumIecAmpacity() {
        // item 1 (A1), PVC, two loaded, aluminium: Table B.52.2 2.5 mm² 15 A, 16 mm² 48 A
        val iec = openScreen("portata_conduttori_isolati").page(0)
        iec.findViewById<ConduttoreSpinner>(R.id.conduttore_spinner).setSelection(1)
        settle()
        assertEquals("15 A", iec.calculate())
        iec.pick(R.id.sezione_spinner, 4)
        assertEquals("48 A", iec.calculate())
    }

    @Test
    fun mineralBareNotExposedIec() {
        // method C, twin, 1.5 mm², bare not exposed to touch: Table B.52.7 31 A
        val page = openScreen("portata_conduttori_nudi").page(0)
        page.pick(R.id.tipo_spinner, 2)
        assertEquals("31 A", page.calculate())
    }

    @Test
    fun aluminiumSizesCec() {
        // bare aluminium at 40 °C: the size list is the aluminium one, 266.8 kcmil 403 A
        val cec = openScreen("portata_conduttori_nudi").page(3)
        cec.findViewById<ConduttoreSpinner>(R.id.conduttore_spinner).setSelection(1)
        settle()
        cec.pick(R.id.sezione_spinner, 8)
        assertEquals("266.8 kcmil", cec.findViewById<Spinner>(R.id.sezione_spinner).selectedItem)
        assertEquals("403 A", cec.calculate())
    }
}
