/*
 * Every row method appends to one PdfTable that is created with the builder, and build() returns
 * that same table after copying this builder's alignment and header settings onto it. The several
 * row methods are other names for three operations: text rows, block rows and view rows.
 * cellAlignment and alignments read and write the single alignment value.
 */
package pdf

import android.view.View
import app.pdf.Block
import columns.ColumnWidths
import elements.ChartSeries

/**
 * Builds a [PdfTable] of texts. With [alwaysBoldHeaders] the first row is the header: bold, and
 * placed by [headerCellAlignment] when that is set; the other rows follow [alignment].
 */
open class ChartLayoutBuilder(val widths: ColumnWidths, private val alwaysBoldHeaders: Boolean) {


    /**
     * build() returns this same instance on every call, so rows added after a build go into the
     * table already handed out.
     */
    private val table = PdfTable(widths)

    var alignment: CellAlignment? = null
    var cellAlignment: CellAlignment?
        get() = alignment
        set(value) { alignment = value }
    var alignments: CellAlignment?
        get() = alignment
        set(value) { alignment = value }
    var headerCellAlignment: CellAlignment? = null

    fun addRow(vararg texts: CharSequence?) = table.addRow(*texts)
    fun row(vararg texts: CharSequence?) = table.addRow(*texts)
    fun setHeaders(vararg texts: CharSequence?) = table.addRow(*texts)
    fun addPair(label: CharSequence?, value: CharSequence?) = table.addRow(label, value)
    fun addEntry(text: CharSequence?) = table.addRow(text)
    fun aggiungiRiga(vararg cells: Block) = table.addCellRow(*cells)
    fun addRow(vararg cells: Block) = table.addCellRow(*cells)
    fun addRow(vararg views: View) = table.addRow(*views)

    fun build(): PdfTable {
        table.alignment = alignment
        // The header is whichever row is first when build() runs. With no rows yet it is null,
        // just as when headers are off.
        val header: ChartSeries? = if (alwaysBoldHeaders) table.rows.firstOrNull() else null
        // Clearing drops any bold row left on the table by an earlier build, so with headers off
        // no row is bold.
        if (header != null) table.boldRows.add(header) else table.boldRows.clear()
        table.headerAlignment = headerCellAlignment
        return table
    }

    fun buildTable() = build()
    fun createTable() = build()
    fun creaTabella() = build()
}
