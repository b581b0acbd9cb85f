package pdfutils

import android.graphics.pdf.PdfDocument
import android.widget.TextView
import app.pdf.Block
import pdf.PdfDocumentBuilder

/** A section heading (such as the standard a table follows), [space] points under the rest. */
fun PdfDocumentBuilder.addSubtitle(text: CharSequence?, space: Int) = addHeadingText(text, space)

@JvmName("addSubtitleTo")
fun addSubtitle(builder: PdfDocumentBuilder, text: CharSequence?, space: Int) = builder.addHeadingText(text, space)

fun PdfDocumentBuilder.addSectionTitle(text: CharSequence?, space: Int) = addHeadingText(text, space)

/** Ways the screens end their PDF export. */
object PdfUtils {

    /** Adds [blocks] (the legend) and builds the document. */
    @JvmStatic
    fun buildWithLegend(builder: PdfDocumentBuilder, blocks: List<Block>, space: Int, document: PdfDocumentBuilder): PdfDocument {
        builder.addAll(blocks, space)
        return document.build()
    }

    @JvmStatic
    fun buildWithResult(builder: PdfDocumentBuilder, result: TextView, document: PdfDocumentBuilder): PdfDocument {
        builder.addResult(result)
        return document.build()
    }

    /** Adds the results [table] 30 points under the rest and builds the document. */
    @JvmStatic
    fun finishPdf(builder: PdfDocumentBuilder, table: Block, document: PdfDocumentBuilder): PdfDocument {
        builder.add(table, 30)
        return document.build()
    }

    /** Shows [format] filled with the first [count] of [args] in [view]. */
    @JvmStatic
    fun setFormattedText(args: Array<Any>, count: Int, format: String, view: TextView) {
        view.text = String.format(format, *args.copyOf(count))
    }
}
