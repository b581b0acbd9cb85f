package table

import columns.ColumnWidths
import pdf.PdfTable

/** The table of the older screens: a [PdfTable] built from their views. */
class TableBuilder(widths: ColumnWidths) : PdfTable(widths)
