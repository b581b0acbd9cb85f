package k6

import pdf.PdfDocumentBuilder

/** Adds a line of text (such as the standard a table follows) to a PDF export. */
object PdfTextUtils {
    @JvmStatic
    fun addText(builder: PdfDocumentBuilder, text: CharSequence?, space: Int) = builder.addText(text, space)
}
