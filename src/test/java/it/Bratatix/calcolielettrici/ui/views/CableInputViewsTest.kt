/*
 * Builds the cable input views by hand on a plain AppCompatActivity and checks how selections flow
 * between them. The unit spinner, once bound, rebuilds the section list and its default choice
 * when the unit changes; the looper must run before reading. The current-type view reports
 * selections to its listener, and the conductor spinners map positions to a material and a count.
 */
package it.Bratatix.calcolielettrici.ui.views

import android.os.Looper
import android.widget.Spinner
import app.core.Awg
import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AppCompatActivity

@RunWith(RobolectricTestRunner::class)
class CableInputViewsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun sectionListFollowsTheUnit() {
        val unit = UmisuraSezioneSpinner(activity, null)
        val sections = Spinner(activity)
        // After binding, a change of unit refills sections.
        UmisuraSezioneSpinner.bindSezioneSpinner(unit, sections, 3)
        unit.setSelection(0)
        shadowOf(Looper.getMainLooper()).idle()
        // Unit position 0 gives 24 sections with "1.5" chosen; the AWG unit gives 35 with "22
        // awg".
        assertEquals(24, sections.adapter.count)
        assertEquals("1.5", sections.selectedItem)
        unit.setSelection(Awg.instance)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(35, sections.adapter.count)
        assertEquals("22 awg", sections.selectedItem)
    }

    @Test
    fun currentTypeAndConductorSelection() {
        val tipo = TipoCorrenteView(activity, null)
        assertEquals(TipoCorrente.MONOFASE, tipo.selectedItem)
        var seen: TipoCorrente? = null
        tipo.setOnItemSelectedListener { seen = it }
        // Setting the type also calls the listener registered above.
        tipo.setType(TipoCorrente.TRIFASE)
        assertEquals(TipoCorrente.TRIFASE, tipo.selectedItem)
        assertEquals(TipoCorrente.TRIFASE, seen)

        val conduttore = ConduttoreSpinner(activity, null)
        conduttore.setSelection(1)
        assertEquals(Conduttore.ALLUMINIO, conduttore.selectedConductor)
        // Position 3 gives 4 conductors.
        assertEquals(4, ConduttoriParalleloSpinner(activity, null).apply { setSelection(3) }.getSelectedNumberOfConductors())
    }
}
