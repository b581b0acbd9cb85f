package it.Bratatix.calcolielettrici.ui.pages.resources

import android.widget.TextView
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.openScreen
import testutil.select

/** The distribution systems page: the three letters chosen give the system's code and the letters' meanings. */
@RunWith(RobolectricTestRunner::class)
class DistributionSystemsTest {
    @Test
    fun lettersGiveTheSystemCode() {
        val activity = openScreen("sistemi_distribuzione")
        val code = activity.findViewById<TextView>(R.id.codice_textview)
        // First items: T, T and "-", so no third letter.
        assertEquals("TT", code.text.toString())
        assertEquals("", activity.findViewById<TextView>(R.id.risultato_lettera3_textview).text.toString())
        activity.select(R.id.spinner_lettera2, 1)
        activity.select(R.id.spinner_lettera3, 3)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("TN-C-S", code.text.toString())
        assertEquals(
            "\u2022 " + activity.getString(R.string.sistemi_distribuzione_terza_lettera_cs),
            activity.findViewById<TextView>(R.id.risultato_lettera3_textview).text.toString()
        )
    }
}
