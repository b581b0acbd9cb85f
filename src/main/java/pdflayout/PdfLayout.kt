package pdflayout

import android.text.Layout
import android.view.View
import android.widget.TextView
import app.pdf.Block
import app.pdf.PdfViewElement
import columns.ColumnWidths
import elements.ChartSeries
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfelements.TextStyle

/**
 * The page of a formula screen as a list of blocks: rows of formulas (the views drawn as they
 * look), rows of centred bold titles, and the legend, each row after the space asked for.
 * The document builder takes [rows] as they are.
 */
class PdfLayout {

    val rows = ArrayList<Block>()
    val elements: List<Block> get() = rows
    val items: List<Block> get() = rows
    val views: List<Block> get() = rows
    val pages: List<Block> get() = rows
    val content: List<Block> get() = rows
    val layout: List<Block> get() = rows

    /** One row of [views] side by side in equal columns (a null view leaves its cell empty), [space] points under the previous row. */
    fun addRow(space: Int, vararg views: View?) {
        if (space > 0) rows.add(SpaceBlock(space, 0))
        val row = ChartSeries(ColumnWidths(IntArray(views.size) { 1 }))
        for (view in views) row.add(if (view == null) centred("", TextStyle.NORMAL) else if (view is TextView) centred(view.text, TextStyle.NORMAL) else PdfViewElement(view))
        rows.add(row)
    }

    fun addExpression(space: Int, vararg views: View?) = addRow(space, *views)
    fun addExpressions(space: Int, vararg views: View?) = addRow(space, *views)
    fun addExpressionViews(space: Int, vararg views: View?) = addRow(space, *views)
    fun addViews(space: Int, vararg views: View?) = addRow(space, *views)
    fun addView(space: Int, vararg views: View?) = addRow(space, *views)
    fun addFormulaRow(space: Int, vararg views: View?) = addRow(space, *views)
    fun addFullWidthRow(space: Int, vararg views: View?) = addRow(space, *views)
    fun addWideRow(space: Int, vararg views: View?) = addRow(space, *views)
    fun addFormula(space: Int, vararg views: View?) = addRow(space, *views)
    fun addFormulasRow(space: Int, vararg views: View?) = addRow(space, *views)

    /** A picture, text or other block across the page, [space] points under the previous row. */
    fun addDrawable(space: Int, block: Block) {
        if (space > 0) rows.add(SpaceBlock(space, 0))
        rows.add(block)
    }

    fun addText(space: Int, block: Block) = addDrawable(space, block)

    /** One row of titles: the texts of [views], bold and centred in equal columns. */
    fun addTitles(space: Int, vararg views: TextView) {
        if (space > 0) rows.add(SpaceBlock(space, 0))
        val row = ChartSeries(ColumnWidths(IntArray(views.size) { 1 }))
        for (view in views) row.add(centred(view.text, TextStyle.H4))
        rows.add(row)
    }

    fun addTitle(space: Int, vararg views: TextView) = addTitles(space, *views)
    fun addTitleRow(space: Int, vararg views: TextView) = addTitles(space, *views)
    fun addText(space: Int, vararg views: TextView) = addTitles(space, *views)
    fun addTextView(space: Int, vararg views: TextView) = addTitles(space, *views)
    fun addTextViews(space: Int, vararg views: TextView) = addTitles(space, *views)
    fun addHeading(space: Int, vararg views: TextView) = addTitles(space, *views)
    fun addHeadings(space: Int, vararg views: TextView) = addTitles(space, *views)
    fun addTitlesRow(space: Int, vararg views: TextView) = addTitles(space, *views)

    /** The legend: the text of [view] under everything, across the page. */
    fun setLegend(view: TextView) {
        rows.add(SpaceBlock(LEGEND_SPACE, 0))
        rows.add(TextBlock(view.text))
    }

    fun addLegend(view: TextView) = setLegend(view)
    fun addLegendRow(view: TextView) = setLegend(view)

    private fun centred(text: CharSequence?, style: TextStyle) = TextBlock(text).apply {
        textStyle = style
        alignment = Layout.Alignment.ALIGN_CENTER
    }

    companion object {
        const val LEGEND_SPACE = 40

        @JvmStatic fun addLegend(layout: PdfLayout, view: TextView) = layout.setLegend(view)
        @JvmStatic fun addTextView(layout: PdfLayout, view: TextView) = layout.setLegend(view)
        @JvmStatic fun addTitle(layout: PdfLayout, view: TextView) = layout.setLegend(view)
        @JvmStatic fun addFooter(layout: PdfLayout, view: TextView) = layout.setLegend(view)
        @JvmStatic fun setFooter(layout: PdfLayout, view: TextView) = layout.setLegend(view)
    }
}
