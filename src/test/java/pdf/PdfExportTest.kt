/*
 * Tests the PDF export pieces: ColumnWidths shares, PdfTable rows built from views,
 * PdfDocumentBuilder pages and LegendBuilder text. ShadowPdfDocument is registered here, so built
 * pages draw on bitmap canvases kept in lastCanvases, and legacy graphics mode records the text
 * drawn on them. texts checks a single table on its own canvas, while pageTexts reads a built
 * document page by page in drawing order.
 */
package pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import columns.ColumnWidths
import legend.LegendBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = [ShadowPdfDocument::class])
class PdfExportTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A bare bitmap canvas whose shadow records every string drawn, returned in drawing order.
     */
    private fun texts(draw: (Canvas) -> Unit): List<String> {
        val canvas = Canvas(Bitmap.createBitmap(600, 850, Bitmap.Config.ARGB_8888))
        draw(canvas)
        val shadow = shadowOf(canvas)
        return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text.toString() }
    }

    @Test
    fun columnWidthsSplitTheWidthByShare() {
        // Shares 50, 30 and 20 of 200 give 100, 60 and 40.
        assertArrayEquals(floatArrayOf(100f, 60f, 40f), ColumnWidths(50, 30, 20).split(200f), 0.001f)
        // The last column takes what rounding leaves, so the columns fill the width exactly.
        assertEquals(100f, ColumnWidths(intArrayOf(1, 1, 1)).split(100f).sum(), 0.0001f)
    }

    @Test
    fun tableRowShowsWhatTheViewsShowAndSkipsHiddenRows() {
        val spinner = Spinner(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, listOf("V", "kV"))
            setSelection(1)
        }
        val table = PdfTable(ColumnWidths(40, 30, 20, 10)).apply {
            addRow(TextView(context).apply { text = "Voltage" }, EditText(context).apply { setText("230") },
                spinner, Switch(context).apply { isChecked = true })
            // A GONE label drops the whole row, so only one row remains.
            addRow(TextView(context).apply { text = "Hidden"; visibility = View.GONE }, EditText(context))
        }
        assertEquals(1, table.rows.size)
        table.layout(500f)
        val drawn = texts { table.draw(it, 0f, 0f) }
        // Each cell shows what its view shows: the EditText text, the spinner's selected "kV", and
        // the checked switch as "Sì".
        assertEquals(listOf("Voltage", "230", "kV", "Sì"), drawn)
    }

    /**
     * lastCanvases is cleared when a document starts its first page, so the index refers to the
     * most recent document built.
     */
    private fun pageTexts(page: Int): List<String> {
        val shadow = shadowOf(ShadowPdfDocument.lastCanvases[page])
        return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text.toString() }
    }

    @Test
    fun longTableGoesOnToTheNextPageWithTitleOnlyOnTheFirst() {
        val builder = PdfDocumentBuilder(context)
        builder.addTitle("Cable sizing")
        val table = PdfTable(ColumnWidths(50, 50))
        for (i in 0 until 80) table.addRow("row $i", "$i A")
        builder.addTable(table, 30)
        builder.addFooter()

        val document = builder.build()
        val pages = document.pages.size
        assertTrue(pages > 1)
        val first = pageTexts(0)
        val second = pageTexts(1)
        assertEquals("Cable sizing", first[0])
        assertTrue(first.contains("row 0"))
        assertFalse(second.contains("Cable sizing"))
        assertFalse(second.contains("row 0"))
        // The footer is drawn last on a page and ends with page number over page count.
        assertTrue(second.last().endsWith("2/$pages"))
        // Every row lands on exactly one page.
        assertEquals(80, (0 until pages).flatMap { pageTexts(it) }.count { it.startsWith("row ") })
        document.close()
    }

    @Test
    fun builtPdfPageHoldsTitleAndText() {
        val builder = PdfDocumentBuilder(context)
        builder.addTitle("Title")
        builder.addText("Result: 12 A", 20)
        val document = builder.build()
        assertEquals(1, document.pages.size)
        // Pages take the builder's fixed width.
        assertEquals(PdfDocumentBuilder.PAGE_WIDTH, document.pages[0].pageWidth)
        assertEquals(listOf("Title", "Result: 12 A"), pageTexts(0))
        document.close()
    }

    @Test
    fun legendLinesJoinSymbolDescriptionAndUnit() {
        val legend = LegendBuilder(context, 16).apply {
            add("R<sub>0</sub>", "resistance", "ohm")
            add("e", "2.718", null)
        }
        // Markup is stripped, "R<sub>0</sub>" giving "R0"; a null unit drops the brackets, and
        // lines are joined with a newline.
        assertEquals("R0 = resistance [ohm]\ne = 2.718", legend.build().toString())
    }
}
