package it.Bratatix.calcolielettrici.ui.pages.resources

import android.os.Looper
import android.widget.GridView
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.openScreen
import testutil.select

/** The standard resistor values page: the series chosen in its spinner fills the grid. */
@RunWith(RobolectricTestRunner::class)
class StandardResistorValuesTest {
    @Test
    fun seriesFillsTheGrid() {
        val activity = openScreen("valori_standard_resistenze")
        val grid = activity.findViewById<GridView>(R.id.gridView)
        // E6 first: 1.0, 1.5, 2.2, ... in every decade, with the unit prefix of the decade.
        assertEquals(listOf("1.0Ω", "1.5Ω", "2.2Ω"), (0..2).map { grid.adapter.getItem(it) })
        assertEquals("4.7kΩ", grid.adapter.getItem(22))
        activity.select(R.id.serie_spinner, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1.0Ω", "1.2Ω", "1.5Ω"), (0..2).map { grid.adapter.getItem(it) })
    }
}
