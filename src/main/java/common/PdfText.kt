package common

import pdf.PdfDocumentBuilder

/** Adds a line of text (such as the standard a table follows) to a PDF export. */
fun addPdfText(builder: PdfDocumentBuilder, text: CharSequence?, space: Int) = builder.addText(text, space)
