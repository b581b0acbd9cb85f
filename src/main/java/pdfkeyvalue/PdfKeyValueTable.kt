package pdfkeyvalue

import columns.ColumnWidths
import pdf.PdfTable

/** A table of labels and their values (see [PdfTable]). */
class PdfKeyValueTable(widths: ColumnWidths) : PdfTable(widths)
