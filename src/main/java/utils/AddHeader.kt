package utils

import pdf.PdfDocumentBuilder

/** Adds [text] (the standard of the page, e.g. "CEC") as a heading under the PDF's title. */
fun PdfDocumentBuilder.addHeader(text: CharSequence?, space: Int) = addHeadingText(text, space)
