package u1

import app.pdf.Block
import columns.ColumnWidths
import elements.ChartSeries

/** A row of pictures (or other blocks), one per column. */
class ImageDrawer(widths: ColumnWidths) : ChartSeries(widths) {

    fun addImage(block: Block) { add(block) }
}
