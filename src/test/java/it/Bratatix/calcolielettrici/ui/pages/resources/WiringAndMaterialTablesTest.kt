/*
 * Tests three reference screens, each opened by its key through openScreen, by reading back what
 * their views and printed pages show. The helpers walk the view tree. texts flattens any view into
 * its TextView strings in child order. list digs out the first ListView under the screen view, and
 * row turns one adapter position into its texts. pdfTexts reads the text drawn on the canvases
 * that pdf.ShadowPdfDocument.lastCanvases holds, so the wiring test asserts on the PDF only after
 * createPdfDocument has filled them.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import it.lannono.calcolielettrici.huawei.R
import org.robolectric.shadows.ShadowToast
import testutil.click
import testutil.openScreen
import testutil.select
import testutil.type
import testutil.screenView

/** Reference pages opened as ActivityMain opens a row: the rows they list and what their PDF prints. */
@RunWith(RobolectricTestRunner::class)
class WiringAndMaterialTablesTest {
    /**
     * Depth-first in child index order, so a row's strings come out in the order its views are
     * laid out; EditText counts too, since it is a TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * A leaf that is not a ListView fails the cast to ViewGroup; runCatching turns that into null
     * so the search moves to the next child, and firstNotNullOf throws NoSuchElementException when
     * no branch holds a list.
     */
    private fun list(view: View): ListView =
        view as? ListView ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { list(view.getChildAt(it)) }.getOrNull()
        }

    /**
     * getView with a null convertView builds a fresh row view from the adapter, so the list need
     * not be laid out or scrolled for any position to be read.
     */
    private fun row(list: ListView, position: Int) = texts(list.adapter.getView(position, null, list))

    /**
     * Pages in the order they were started, and on each page the strings in the order they were
     * drawn.
     */
    private fun pdfTexts(): List<String> = pdf.ShadowPdfDocument.lastCanvases.flatMap { c ->
        val shadow = shadowOf(c)
        (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text.toString() }
    }

    /**
     * Legacy graphics mode gives the canvas shadow whose drawn-text history pdfTexts reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun wiringColoursListTheSchemesAndPrintThem() {
        val activity = openScreen("codice_colori_cablaggio")
        val list = list(activity.screenView())
        // Position 22 below is therefore the last scheme.
        assertEquals(23, list.adapter.count)
        // A row starts with the scheme name and then lists its conductor labels.
        assertEquals(listOf("IEC (c.a.)", "L", "N", "L1", "L2", "L3", "PE"), row(list, 0))
        assertEquals(listOf("Marocco (c.c.)", "L+", "L-"), row(list, 22))
        (activity.supportFragmentManager.fragments.last() as FragmentCodiceColoriCablaggio).createPdfDocument()
        val drawn = pdfTexts()
        // None of these three strings is in the rows checked above, so they show the PDF prints
        // more than the first and last schemes; the whole list is the failure message.
        assertTrue(drawn.toString(), "USA (c.a.)" in drawn && "Marocco (c.c.)" in drawn && "PG" in drawn)
    }

    @Test
    fun resistivityTableFollowsTheTemperatureTyped() {
        val activity = openScreen("resistivita")
        val list = list(activity.screenView())
        // Opened at the default 20 °C: the values at 20 °C.
        assertEquals(16, list.adapter.count)
        // Only even positions are compared: Rame, then 0.0172, its inverse 1/0.0172 = 58.13953,
        // and the coefficient 0.00393.
        assertEquals(listOf("Rame", "0.0172", "58.13953", "0.00393"), row(list, 0).filterIndexed { i, _ -> i % 2 == 0 })
        // At 70 °C: ρ = 0.0172 · (1 + 0.00393 · 50) and its inverse; the coefficient stays.
        activity.type(R.id.temperatura_edittext, "70")
        activity.click(R.id.aggiorna_button)
        // 0.00393 · 50 = 0.1965, 0.0172 · 1.1965 = 0.0205798 shown as 0.02058, and 1/0.0205798 =
        // 48.59134; the list is looked up again from the current screen view.
        assertEquals(listOf("Rame", "0.02058", "48.59134", "0.00393"), row(list(activity.screenView()), 0).filterIndexed { i, _ -> i % 2 == 0 })
        // An empty field leaves the table and asks for the value.
        activity.type(R.id.temperatura_edittext, "")
        activity.click(R.id.aggiorna_button)
        // The table is not checked again here, only the toast.
        assertEquals("Inserisci tutti i parametri", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun atexMarkingExplainsEachPartAndHidesTheProOnesWithoutALicence() {
        val activity = openScreen("marcatura_atex")
        // Reads whatever the view shows at call time, so each call sees the state after the last
        // selection.
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Group II is preselected: categories 1, 2, 3, and the gas atmosphere.
        activity.select(R.id.categoria_apparecchiatura_spinner, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3", activity.findViewById<Spinner>(R.id.categoria_apparecchiatura_spinner).selectedItem)
        assertTrue(text(R.id.risultato_categoria_apparecchiatura_textview).startsWith("Livello di protezione normale"))
        assertEquals("Atmosfera esplosiva di gas, vapori o nebbie.", text(R.id.risultato_tipo_atmosfera_textview))
        assertEquals("Luoghi diversi dalle miniere.", text(R.id.risultato_gruppo_apparecchiatura_textview))
        // Group I has no atmosphere type, and its categories are M1 and M2.
        activity.select(R.id.gruppo_apparecchiatura_spinner, 0)
        // Runs the posted selection work, so the category list and result texts are rebuilt before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.findViewById<Spinner>(R.id.categoria_apparecchiatura_spinner).count)
        assertFalse(activity.findViewById<Spinner>(R.id.tipo_atmosfera_spinner).isEnabled)
        assertFalse(activity.findViewById<TextView>(R.id.risultato_tipo_atmosfera_textview).isEnabled)
        assertEquals("Miniere con grisou.", text(R.id.risultato_gruppo_apparecchiatura_textview))
        // Without a licence the protection, group, temperature and EPL meanings stay hidden.
        activity.select(R.id.temperatura_spinner, 3)
        shadowOf(Looper.getMainLooper()).idle()
        listOf(R.id.risultato_tipo_protezione_textview, R.id.risultato_gruppo_gas_polvere_textview,
            R.id.risultato_temperatura_textview, R.id.risultato_epl_textview).forEach { assertEquals("***", text(it)) }
    }
}
