package it.Bratatix.calcolielettrici.ui.pages.resources

import android.widget.Button
import android.widget.TextView
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.click
import testutil.openScreen

/** The protection degree page: the up/down pickers give the IP code, IK energy and NEMA type. */
@RunWith(RobolectricTestRunner::class)
class ProtectionDegreeTest {
    @Test
    fun pickersGiveTheirDescriptions() {
        val activity = openScreen("grado_protezione")
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Nothing chosen: no digits, no IK grade, the first NEMA type; down buttons off.
        assertEquals("-", text(R.id.ip_cifra1_textview))
        assertEquals("-", text(R.id.risultato_ik_textview))
        assertFalse(activity.findViewById<Button>(R.id.ip_down1).isEnabled)
        repeat(7) { activity.click(R.id.ip_up1) }
        repeat(2) { activity.click(R.id.ip_up2) }
        assertEquals("6", text(R.id.ip_cifra1_textview))
        assertEquals("1", text(R.id.ip_cifra2_textview))
        assertEquals(
            "• " + activity.getString(R.string.ip_prima_cifra_6) + "\n• " + activity.getString(R.string.ip_seconda_cifra_1),
            text(R.id.risultato_ip_textview)
        )
        // The first digit's last value turns its up button off; the letter's picker stops at its own last value.
        assertFalse(activity.findViewById<Button>(R.id.ip_up1).isEnabled)
        repeat(4) { activity.click(R.id.ip_up3) }
        assertEquals("D", text(R.id.ip_cifra3_textview))
        assertFalse(activity.findViewById<Button>(R.id.ip_up3).isEnabled)
        repeat(8) { activity.click(R.id.ik_up) }
        assertEquals("08", text(R.id.ik_cifra_textview))
        assertEquals(activity.getString(R.string.ik_energia_impatto) + " 5 J", text(R.id.risultato_ik_textview))
        repeat(6) { activity.click(R.id.nema_up) }
        assertEquals("4X", text(R.id.nema_cifra_textview))
    }
}
