package helper

import android.graphics.pdf.PdfDocument
import android.widget.TextView
import app.pdf.Block
import legend.LegendBuilder
import pdf.PdfDocumentBuilder

/** Steps the formula pages share: legend lines in pairs, formatted headings and the PDF export. */
object FormulaHelper {

    /**
     * Adds the legend line [symbol] = [description] with [unit] to [legend] and returns [nextUnit],
     * the unit of the line the caller adds next; the two lines keep their written order.
     */
    @JvmStatic
    fun addEntry(unit: Any?, legend: LegendBuilder, symbol: String, description: Any?, nextUnit: Int): Int {
        legend.add(symbol, description, unit)
        return nextUnit
    }

    /** Shows in [view] the first [count] of [args] written into [format]. */
    @JvmStatic
    fun setFormattedText(args: Array<Any>, count: Int, format: String, view: TextView) {
        view.text = String.format(format, *args.copyOf(count))
    }

    /** The page's PDF: [blocks] (formula rows and legend) added to [builder], then [document] built. */
    @JvmStatic
    fun createDocument(builder: PdfDocumentBuilder, blocks: List<Block>, space: Int, document: PdfDocumentBuilder): PdfDocument {
        builder.addAll(blocks, space)
        return document.build()
    }
}
