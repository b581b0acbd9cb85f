/*
 * Each add call only records a block and its gap in call order. Nothing is measured until build(),
 * which runs paginate() and then drawPage() once per page. paginate() measures each block at the
 * content width, gives it a y, and opens a new page when the block would pass BOTTOM. drawPage()
 * reads the result from pages and the footer flag, so addFooter() may be called at any time before
 * build(). Most public methods are other names for addTitle, addText, addHeadingText, add, addAll,
 * addImage, addFooter or build.
 */
package pdf

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.pdf.Block
import elements.ChartDrawable
import pdfelements.TextBlock
import pdfelements.TextStyle

/**
 * Collects the blocks of an export, each with the space (points) left above it, and [build]s an
 * A4 PdfDocument: the blocks run down the page and go on to a new page when one does not fit
 * (a table moves on row by row). Once a footer is asked for, each page ends with the app's name and
 * "page/pages".
 */
open class PdfDocumentBuilder(private val context: Context) {

    /**
     * A block as added, with the gap above it. A table stays one entry here until paginate()
     * splits it into rows.
     */
    private class Entry(val block: Block, val space: Int)
    /**
     * A block and the y of its top on its page, in points from the top edge.
     */
    private class Placed(val block: Block, val y: Float)

    private val entries = ArrayList<Entry>()
    /**
     * Never set back to false: once on, every later build puts a footer on every page.
     */
    private var footer = false
    /**
     * Written only by paginate(). drawPage() indexes into it, so it must run after paginate()
     * within the same build.
     */
    private var pages: List<List<Placed>> = emptyList()

    // --- titles and texts -------------------------------------------------------------------

    /** A title: a text, or the id of a string resource. */
    fun addTitle(title: Any?) = addTitle(text(title), 0)

    /**
     * The title is centred in TITLE style (18 pt bold).
     */
    fun addTitle(title: CharSequence?, space: Int) {
        add(TextBlock(title).apply {
            textStyle = TextStyle.TITLE
            alignment = Layout.Alignment.ALIGN_CENTER
        }, space)
    }

    /**
     * Every name below adds a title with no space above it.
     */
    fun setTitle(title: Any?) = addTitle(title)
    fun header(title: Any?) = addTitle(title)
    fun addHeader(title: Any?) = addTitle(title)
    fun addHeader(title: CharSequence?, space: Int) = addTitle(title, space)
    fun setHeader(title: Any?) = addTitle(title)
    fun addHeading(title: Any?) = addTitle(title)
    fun addHeading(title: CharSequence?, space: Int) = addTitle(title, space)
    fun aggiungiTitolo(title: Any?) = addTitle(title)
    fun aggiungiIntestazione(title: Any?) = addTitle(title)
    fun addElementTitle(title: Any?) = addTitle(title)
    fun printElementTitle(title: Any?) = addTitle(title)
    fun printTitle(title: Any?) = addTitle(title)
    fun addTitleRes(title: Int) = addTitle(title)
    fun initialize(title: Any?) = addTitle(title)
    fun setup(title: Any?) = addTitle(title)

    /** A plain paragraph. */
    fun addText(text: Any?, space: Int) = add(TextBlock(text(text)), space)
    /**
     * The names below add a NORMAL paragraph. The TextView and addDetails forms put it 20 points
     * down.
     */
    fun aggiungiTesto(text: Any?, space: Int) = addText(text, space)
    fun printText(text: Any?, space: Int) = addText(text, space)
    fun addParagraph(text: Any?, space: Int) = addText(text, space)
    fun addParagraph(view: TextView) = addText(view.text, 20)
    fun addDetails(text: Any?) = addText(text, 20)

    /** A section heading. */
    fun addHeadingText(text: Any?, space: Int) = add(TextBlock(text(text)).apply { textStyle = TextStyle.H3 }, space)
    /**
     * H3 (14 pt bold). addParagraphTitle puts it 30 points down.
     */
    fun addSubHeader(text: Any?, space: Int) = addHeadingText(text, space)
    fun aggiungiSottotitolo(text: Any?, space: Int) = addHeadingText(text, space)
    fun addParagraphTitle(text: Any?) = addHeadingText(text, 30)

    /** The result shown on the screen, in bold under the rest. */
    fun addResult(view: TextView) = add(TextBlock(view).apply { textStyle = TextStyle.H4 }, 35)
    /**
     * The result text is taken from the view now, in H4 (12 pt bold), 35 points down.
     */
    fun aggiungiRisultato(view: TextView) = addResult(view)

    // --- blocks -----------------------------------------------------------------------------

    fun add(block: Block, space: Int) {
        // Blocks keep the order of the calls. A gap is only asked for: paginate() drops it when
        // the block starts a new page.
        entries.add(Entry(block, space))
    }

    fun addBlock(block: Block, space: Int) = add(block, space)
    fun addElement(block: Block, space: Int) = add(block, space)
    fun addTable(block: Block, space: Int) = add(block, space)
    fun addTable(block: Block) = add(block, 0)
    fun addLayout(block: Block, space: Int) = add(block, space)
    fun addInputParams(block: Block, space: Int) = add(block, space)
    fun addKeyValueTable(block: Block, space: Int) = add(block, space)
    fun aggiungiBlocco(block: Block, space: Int) = add(block, space)
    fun aggiungiTabella(block: Block, space: Int) = add(block, space)
    /**
     * These forms put the block directly under the previous one, with no gap.
     */
    fun appendElement(block: Block) = add(block, 0)
    fun addTextBlock(block: Block) = add(block, 0)
    fun addRow(block: Block, space: Int) = add(block, space)

    /** Several blocks, the first [space] under what comes before, the others right under it. */
    fun addAll(blocks: List<Block>, space: Int) {
        // For example, addAll([a, b, c], 30) puts a 30 points down and b and c directly under it.
        // An empty list adds nothing.
        blocks.forEachIndexed { i, block -> add(block, if (i == 0) space else 0) }
    }

    fun addRows(space: Int, blocks: List<Block>) = addAll(blocks, space)
    fun addTable(space: Int, blocks: List<Block>) = addAll(blocks, space)
    fun addGrid(space: Int, blocks: List<Block>) = addAll(blocks, space)
    fun addItems(space: Int, blocks: List<Block>) = addAll(blocks, space)
    fun addContent(space: Int, blocks: List<Block>) = addAll(blocks, space)
    fun addLayout(space: Int, blocks: List<Block>) = addAll(blocks, space)

    // --- pictures ---------------------------------------------------------------------------

    fun addImage(view: ImageView, space: Int) = addImage(view.drawable, space)

    /** The drawable resource [resId]. */
    fun addImage(resId: Int, space: Int) = addImage(ContextCompat.getDrawable(context, resId), space)

    /**
     * Whatever drawable is given goes to ChartDrawable as it is, whether it comes from a view or a
     * resource id.
     */
    fun addImage(drawable: Drawable?, space: Int) {
        // scale is set to IMAGE_SHARE (0.35).
        add(ChartDrawable(drawable, null, null).apply { scale = IMAGE_SHARE }, space)
    }

    fun addImageView(view: ImageView, space: Int) = addImage(view, space)
    fun addView(view: ImageView, space: Int) = addImage(view, space)
    fun aggiungiImmagine(view: ImageView, space: Int) = addImage(view, space)

    // --- footer and document ----------------------------------------------------------------

    fun addFooter() { footer = true }
    /**
     * Each of these names, close and release included, only turns the footer on.
     */
    fun printFooter() = addFooter()
    fun addPageNumbers() = addFooter()
    fun closePage() = addFooter()
    fun finishPage() = addFooter()
    fun completaPagina() = addFooter()
    fun finish() = addFooter()
    fun close() = addFooter()
    fun release() = addFooter()

    /** Lays the blocks out on pages; gives the number of pages. */
    private fun paginate(): Int {
        // The list starts with one empty page, so even with no entries the count is 1 and build()
        // makes one blank page.
        val out = ArrayList<ArrayList<Placed>>()
        var page = ArrayList<Placed>().also { out.add(it) }
        var y = MARGIN
        for (entry in entries) {
            // A table is laid out row by row through preparedRows(), which applies alignment and
            // header style first. This is what lets a long table go on to the next page. Every
            // other block is placed whole.
            val parts = if (entry.block is PdfTable) (entry.block as PdfTable).preparedRows() else listOf(entry.block)
            parts.forEachIndexed { i, part ->
                val space = if (i == 0) entry.space else 0
                // drawPage() draws the parts without laying them out again, so it relies on this
                // call at CONTENT_WIDTH (515 points).
                val h = part.layout(CONTENT_WIDTH)
                // For example, with y = 700, gap 30 and h = 100: 830 > 782, so the block starts a
                // new page at y = 40 and y becomes 140. The isNotEmpty check means a block taller
                // than a whole page is still placed on a fresh page and runs past BOTTOM, rather
                // than opening empty pages without end.
                if (page.isNotEmpty() && y + space + h > BOTTOM) {
                    // On a new page the gap is dropped and the block starts at the top margin.
                    page = ArrayList<Placed>().also { out.add(it) }
                    y = MARGIN
                } else {
                    y += space
                }
                page.add(Placed(part, y))
                y += h
            }
        }
        pages = out
        return out.size
    }

    /** Draws page [index] (0-based) of the last [paginate] on [canvas]. */
    private fun drawPage(canvas: Canvas, index: Int) {
        // Every block is drawn at the left margin and at the y found by paginate().
        for (placed in pages[index]) placed.block.draw(canvas, MARGIN, placed.y)
        if (footer) {
            // The app's label is read again for each page.
            val name = context.applicationInfo.loadLabel(context.packageManager)
            // For example, index 1 of 5 pages gives "name - 2/5".
            TextBlock("$name - ${index + 1}/${pages.size}").apply {
                textStyle = TextStyle.SMALL
                alignment = Layout.Alignment.ALIGN_CENTER
                layout(CONTENT_WIDTH)
                // The footer is laid out first so that height is known; its bottom then sits
                // MARGIN / 2 = 20 points above the page edge.
                draw(canvas, MARGIN, PAGE_HEIGHT - MARGIN / 2 - height)
            }
        }
    }

    /**
     * Each call paginates again and returns a new PdfDocument, and the caller has to close it. The
     * document property and the other build names do the same, so every access makes a new
     * document.
     */
    fun build(): PdfDocument {
        val count = paginate()
        val document = PdfDocument()
        for (i in 0 until count) {
            // PdfDocument page numbers start at 1, so the page number is i + 1.
            val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, i + 1).create())
            drawPage(page.canvas, i)
            document.finishPage(page)
        }
        return document
    }

    fun crea() = build()
    fun creaDocumento() = build()
    fun createDocument() = build()
    fun getDocument() = build()

    /**
     * The Java getter is renamed to document() so it does not clash with the getDocument()
     * function above.
     */
    @get:JvmName("document")
    val document: PdfDocument
        get() = build()

    /**
     * Any Int is read as a string resource id, and a TextView gives its text at the time of the
     * call.
     */
    private fun text(value: Any?): CharSequence = when (value) {
        null -> ""
        is Int -> context.getString(value)
        is TextView -> value.text
        is CharSequence -> value
        else -> value.toString()
    }

    companion object {
        /** A4 in points. */
        const val PAGE_WIDTH = 595
        /**
         * 595 × 842 points.
         */
        const val PAGE_HEIGHT = 842
        /**
         * The same 40-point margin on the left, right and top.
         */
        const val MARGIN = 40f
        /**
         * 595 − 80 = 515 points.
         */
        const val CONTENT_WIDTH = PAGE_WIDTH - 2 * MARGIN
        /**
         * 842 − 60 = 782: content stops 60 points above the bottom edge, and the footer goes in
         * that band.
         */
        const val BOTTOM = PAGE_HEIGHT - 1.5f * MARGIN

        /** Share of the writable height a picture may take. */
        const val IMAGE_SHARE = 0.35

        /**
         * Static forms for Java callers. Each of them, setMetadata included, adds a title with no
         * gap.
         */
        @JvmStatic fun addTitle(builder: PdfDocumentBuilder, title: Any?) = builder.addTitle(title)
        @JvmStatic fun setTitle(builder: PdfDocumentBuilder, title: Any?) = builder.addTitle(title)
        @JvmStatic fun setHeader(builder: PdfDocumentBuilder, title: Any?) = builder.addTitle(title)
        @JvmStatic fun addHeader(builder: PdfDocumentBuilder, title: Any?) = builder.addTitle(title)
        @JvmStatic fun addDefaultHeader(builder: PdfDocumentBuilder, title: Any?) = builder.addTitle(title)
        @JvmStatic fun addPageTitle(builder: PdfDocumentBuilder, title: Any?) = builder.addTitle(title)
        @JvmStatic fun aggiungiTitolo(builder: PdfDocumentBuilder, title: Any?) = builder.addTitle(title)
        @JvmStatic fun aggiungiIntestazione(builder: PdfDocumentBuilder, title: Any?) = builder.addTitle(title)
        @JvmStatic fun setMetadata(builder: PdfDocumentBuilder, title: Any?) = builder.addTitle(title)

        /**
         * Each of these only turns the footer on.
         */
        @JvmStatic fun addFooter(builder: PdfDocumentBuilder) = builder.addFooter()
        @JvmStatic fun prepare(builder: PdfDocumentBuilder) = builder.addFooter()
        @JvmStatic fun finish(builder: PdfDocumentBuilder) = builder.addFooter()
        @JvmStatic fun finishPage(builder: PdfDocumentBuilder) = builder.addFooter()
        @JvmStatic fun finalizePage(builder: PdfDocumentBuilder) = builder.addFooter()
        @JvmStatic fun completeDocument(builder: PdfDocumentBuilder) = builder.addFooter()

        @JvmStatic fun addResult(builder: PdfDocumentBuilder, view: TextView) = builder.addResult(view)
        /**
         * Adds the text as a paragraph 20 points down.
         */
        @JvmStatic fun addGuideDescription(builder: PdfDocumentBuilder, text: Any?) = builder.addText(text, 20)
    }
}
