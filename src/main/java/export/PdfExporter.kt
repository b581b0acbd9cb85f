package export

import android.graphics.pdf.PdfDocument
import android.widget.TextView
import app.pdf.Block
import pdf.PdfDocumentBuilder

/** Small shared helpers of the screens: finishing a PDF export, and joining strings. */
object PdfExporter {

    /** Adds [table] [space] points under the rest and builds the document. */
    @JvmStatic
    fun buildDocument(builder: PdfDocumentBuilder, table: Block, space: Int, document: PdfDocumentBuilder): PdfDocument {
        builder.add(table, space)
        return document.build()
    }

    @JvmStatic
    fun aggiungiTabellaECrea(builder: PdfDocumentBuilder, table: Block, space: Int, document: PdfDocumentBuilder) =
        buildDocument(builder, table, space, document)

    @JvmStatic
    fun creaDocumento(builder: PdfDocumentBuilder, table: Block, space: Int, document: PdfDocumentBuilder) =
        buildDocument(builder, table, space, document)

    /**
     * Adds the result view (which must exist: [name] names it in the error) and builds the
     * document.
     */
    @JvmStatic
    fun exportResult(
        view: TextView?, name: String, builder: PdfDocumentBuilder, result: TextView?, document: PdfDocumentBuilder
    ): PdfDocument {
        if (view == null) throw NullPointerException("$name must not be null")
        builder.addResult(result ?: view)
        return document.build()
    }

    @JvmStatic
    fun exportPdf(view: TextView?, name: String, builder: PdfDocumentBuilder, result: TextView?, document: PdfDocumentBuilder) =
        exportResult(view, name, builder, result, document)

    @JvmStatic
    fun addResultAndBuild(view: TextView?, name: String, builder: PdfDocumentBuilder, result: TextView?, document: PdfDocumentBuilder) =
        exportResult(view, name, builder, result, document)

    @JvmStatic
    fun appendResultAndBuild(view: TextView?, name: String, builder: PdfDocumentBuilder, result: TextView?, document: PdfDocumentBuilder) =
        exportResult(view, name, builder, result, document)

    @JvmStatic
    fun finishWithResult(view: TextView?, name: String, builder: PdfDocumentBuilder, result: TextView?, document: PdfDocumentBuilder) =
        exportResult(view, name, builder, result, document)

    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second

    /** Appends [parts] to [builder] and gives the whole text. */
    @JvmStatic
    fun appendAll(builder: StringBuilder, vararg parts: String?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /** The last ad consent read back from the preferences. */
    @JvmStatic
    var consent: Any? = null
        private set

    @JvmStatic
    fun saveConsent(info: Any?) {
        consent = info
    }
}
