package pdf

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.pdf.Block
import columns.ColumnWidths
import elements.ChartSeries
import pdfelements.TextBlock
import pdfstyle.Padding
import spacing.Margin

/**
 * Rows of cells under the same [widths], each row closed by a thin line. A row of screen views
 * shows what each view shows (see [TextBlock.textOf]); a row holding a view that is hidden (GONE) is left out, as it is not on the screen.
 * The document builder lays the rows out one by one, so a long table goes on to the next page.
 */
open class PdfTable(val widths: ColumnWidths) : Block() {


    val rows = ArrayList<ChartSeries>()

    var alignment: CellAlignment? = null
    var cellAlignment: CellAlignment?
        get() = alignment
        set(value) { alignment = value }

    /** Rows written in bold (header rows), placed by [headerAlignment] when that is set. */
    internal val boldRows = HashSet<ChartSeries>()
    internal var headerAlignment: CellAlignment? = null

    fun addRow(vararg views: View) {
        if (views.any { it.visibility == View.GONE }) return
        addRow(*Array<CharSequence?>(views.size) { TextBlock.textOf(views[it]) })
    }

    fun addRow(vararg texts: CharSequence?) {
        addCellRow(*Array<Block>(texts.size) { Cell(texts[it]) })
    }

    fun addRow(vararg cells: Block) = addCellRow(*cells)

    fun addCellRow(vararg cells: Block) {
        rows.add(ChartSeries(widths).apply {
            cells.forEach { add(it) }
            margin = Margin(0, 15)
        })
    }

    fun add(vararg views: View) = addRow(*views)
    fun addEditTextRow(vararg views: View) = addRow(*views)
    fun addInputRow(vararg views: View) = addRow(*views)
    fun addParameterRow(vararg views: View) = addRow(*views)
    fun addRowWithUnit(vararg views: View) = addRow(*views)
    fun addField(vararg views: View) = addRow(*views)
    fun addRowWithoutUnit(vararg views: View) = addRow(*views)
    fun addSpinnerRow(vararg views: View) = addRow(*views)
    fun addViewRow(vararg views: View) = addRow(*views)
    fun aggiungiRiga(vararg views: View) = addRow(*views)
    fun aggiungiRigaConUnita(vararg views: View) = addRow(*views)
    fun gruppoColonne(vararg views: View) = addRow(*views)
    fun addTextRow(vararg texts: CharSequence?) = addRow(*texts)

    /** A row with the text of the option checked in [group] (such as the current type buttons). */
    fun addTipoCorrente(group: ViewGroup) {
        checkedText(group)?.let { addRow(it) }
    }

    fun aggiungiTipoCorrente(group: ViewGroup) = addTipoCorrente(group)
    fun addTypeRow(group: ViewGroup) = addTipoCorrente(group)

    private fun checkedText(view: View): CharSequence? {
        if (view is CompoundButton) return if (view.isChecked && view.visibility == View.VISIBLE) view.text else null
        if (view is ViewGroup) for (i in 0 until view.childCount) checkedText(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun applyAlignment() {
        for (row in rows) row.cells.forEachIndexed { column, cell ->
            if (cell is Cell) {
                val header = row in boldRows
                val rule = if (header) headerAlignment ?: alignment else alignment
                cell.alignment = rule?.forColumn(column) ?: android.text.Layout.Alignment.ALIGN_NORMAL
                if (header) cell.textStyle = pdfelements.TextStyle.H4
            }
        }
    }

    override fun measureContent(width: Float): Float {
        applyAlignment()
        return rows.sumOf { it.layout(width).toDouble() }.toFloat()
    }

    override fun drawContent(canvas: Canvas, x: Float, y: Float) {
        var top = y
        for (row in rows) {
            row.draw(canvas, x, top)
            top += row.height
        }
    }

    /** The rows, ready to be laid out one by one (alignment and header style applied). */
    internal fun preparedRows(): List<Block> {
        applyAlignment()
        return rows
    }

    private class Cell(text: CharSequence?) : TextBlock(text) {
        init {
            padding = Padding(4, 4, 4, 4)
        }
    }

}
