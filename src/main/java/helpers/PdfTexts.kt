package helpers

import pdf.PdfDocumentBuilder

/** Adds a line of text (such as the standard a table follows) to a PDF export. */
object PdfTexts {
    @JvmStatic
    fun addText(builder: PdfDocumentBuilder, text: CharSequence?, space: Int) = builder.addText(text, space)
}
