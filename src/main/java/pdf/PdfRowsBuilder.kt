package pdf

import app.pdf.Block
import columns.ColumnWidths
import elements.ChartSeries

/**
 * Makes [count] table rows under the same [widths]. Either [fillRow] fills row i, or [cellAt]
 * gives the i-th cell and the cells fill the columns left to right, row after row.
 */
class PdfRowsBuilder private constructor(
    private val widths: ColumnWidths,
    private val count: Int,
    private val fillRow: ((ChartSeries, Int) -> Unit)?,
    private val cellAt: ((Int) -> Any)?
) {
    constructor(widths: ColumnWidths, count: Int, fillRow: (ChartSeries, Int) -> Unit) :
        this(widths, count, fillRow, null)

    constructor(widths: ColumnWidths, count: Int, cellAt: (Int) -> Any) : this(widths, count, null, cellAt)



    fun build(): List<Block> {
        val rows = ArrayList<Block>()
        if (fillRow != null) {
            for (i in 0 until count) rows.add(ChartSeries(widths).also { fillRow.invoke(it, i) })
        } else if (cellAt != null) {
            var row: ChartSeries? = null
            for (i in 0 until count) {
                if (i % widths.count == 0) row = ChartSeries(widths).also { rows.add(it) }
                row!!.add(cellAt.invoke(i) as Block)
            }
        }
        return rows
    }

    fun createRows() = build()
}
