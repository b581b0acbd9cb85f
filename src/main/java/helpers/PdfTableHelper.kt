package helpers

import android.view.ViewGroup
import pdf.PdfTable

/** Adds to a PDF table the row of the current type chosen in [group]. */
object PdfTableHelper {
    @JvmStatic
    fun aggiungiTipoCorrente(table: PdfTable, group: ViewGroup) = table.addTipoCorrente(group)
}
