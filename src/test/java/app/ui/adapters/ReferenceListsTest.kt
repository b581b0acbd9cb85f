package app.ui.adapters

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import electrical.AnsiCode
import electrical.AnsiDevice
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zoom.ZoomListener
import zoom.ZoomSettings

@RunWith(RobolectricTestRunner::class)
class ReferenceListsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun description(adapter: AnsiCodeAdapter, position: Int) =
        adapter.getView(position, null, FrameLayout(context))
            .findViewById<TextView>(R.id.descrizione_textview).text.toString()

    @Test
    fun ansiDescriptionsAreHiddenFromTheMaskIndexOnlyWhenMasked() {
        @Suppress("UNCHECKED_CAST")
        val codes = AnsiDevice.values() as Array<AnsiCode>
        val masked = AnsiCodeAdapter(context, codes, true, 10)
        assertEquals("Elemento principale", description(masked, 0))
        assertEquals("*****", description(masked, 10))
        val open = AnsiCodeAdapter(context, codes, false, 10)
        assertEquals("Relè di massima corrente a tempo inverso in c.a.", description(open, 50))
    }

    @Test
    fun zoomButtonsStepTheDrawingWithinTheLimits() {
        val image = ImageView(context).apply { layoutParams = FrameLayout.LayoutParams(10, 10) }
        val settings = ZoomSettings()
        val up = ZoomListener(settings, R.drawable.pinout_vga, 0, image)
        val down = ZoomListener(settings, R.drawable.pinout_vga, 1, image)
        repeat(5) { up.onClick(null) }
        assertEquals(ZoomSettings.MAX_LEVEL, settings.zoomLevel)
        assertEquals(48 * 2, image.layoutParams.height)
        repeat(9) { down.onClick(null) }
        assertEquals(ZoomSettings.MIN_LEVEL, settings.zoomLevel)
        assertEquals(16, image.layoutParams.height)
    }
}
