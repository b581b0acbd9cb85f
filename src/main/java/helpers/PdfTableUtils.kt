package helpers

import android.view.View
import pdf.PdfTable

/** Adds to a PDF table the row of a label and the views beside it. */
object PdfTableUtils {
    @JvmStatic
    fun addRow(table: PdfTable, vararg views: View) = table.addRow(*views)
}
