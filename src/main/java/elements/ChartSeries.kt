package elements

import android.graphics.Canvas
import app.pdf.Block
import columns.ColumnWidths
import pdfelements.Alignment
import pdfstyles.PdfSpacing
import spacing.Margin

/**
 * A row of cells side by side, one per column of [widths]. More cells than columns go on to
 * further lines of the same columns. Each line is as high as its highest cell.
 */
open class ChartSeries(scaleLayoutSizes: ColumnWidths) : Block() {

    val widths = scaleLayoutSizes

    val cells = ArrayList<Block>()

    /** [Alignment.CENTER] centres lower cells vertically in their line; unset, they sit at the top. */
    var alignment: Alignment? = null

    var values: List<Block>
        get() = cells
        set(value) {
            cells.clear()
            cells.addAll(value)
        }

    var margins: Margin?
        get() = margin
        set(value) { margin = value }

    var cellPadding: PdfSpacing?
        get() = spacing
        set(value) { spacing = value }

    private var lineHeights = FloatArray(0)
    private var columns = FloatArray(0)

    fun add(block: Block) { cells.add(block) }
    fun addCell(block: Block) { cells.add(block) }
    fun addAll(blocks: Collection<Block>) { cells.addAll(blocks) }
    operator fun plusAssign(block: Block) { cells.add(block) }

    override fun measureContent(width: Float): Float {
        columns = widths.split(width)
        val n = columns.size
        lineHeights = FloatArray((cells.size + n - 1) / n)
        cells.forEachIndexed { i, cell ->
            val h = cell.layout(columns[i % n])
            if (h > lineHeights[i / n]) lineHeights[i / n] = h
        }
        return lineHeights.sum()
    }

    override fun drawContent(canvas: Canvas, x: Float, y: Float) {
        val n = columns.size
        var top = y
        for (line in lineHeights.indices) {
            var left = x
            for (col in 0 until n) {
                val cell = cells.getOrNull(line * n + col) ?: break
                val dy = if (alignment == Alignment.CENTER) (lineHeights[line] - cell.height) / 2 else 0f
                cell.draw(canvas, left, top + dy)
                left += columns[col]
            }
            top += lineHeights[line]
        }
    }
}
