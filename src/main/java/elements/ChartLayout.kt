/*
 * Stacks child blocks one under another, in the order they were added, each spanning the full
 * width.
 */
package elements

import android.graphics.Canvas
import app.pdf.Block

/** Blocks stacked one under the other across the whole width. */
open class ChartLayout : Block() {

    val items = ArrayList<Block>()

    fun add(block: Block) { items.add(block) }
    fun addItem(block: Block) { items.add(block) }

    operator fun Block.unaryPlus() { items.add(this) }

    /**
     * Each child is laid out at the full width and the heights are summed, so children of 20 and
     * 30 give 50.
     */
    override fun measureContent(width: Float) = items.sumOf { it.layout(width).toDouble() }.toFloat()

    override fun drawContent(canvas: Canvas, x: Float, y: Float) {
        var top = y
        for (item in items) {
            item.draw(canvas, x, top)
            top += item.height
        }
    }
}
