package app.pdf

import android.graphics.Canvas
import pdfstyle.Padding
import pdfstyles.PdfSpacing
import spacing.Margin

/**
 * A rectangle of a PDF page. [layout] fixes its width and works out its height (padding
 * included); [draw] paints the background, the content inside the padding, then the border lines.
 */
abstract class Block {

    var padding: Padding? = null

    /** Border lines along the edges (see [Margin]). */
    var margin: Margin? = null

    /** Background filled behind the content. */
    var spacing: PdfSpacing? = null

    var width = 0f
        private set
    var height = 0f
        private set

    open fun isRightToLeft() = false

    fun layout(width: Float): Float {
        this.width = width
        val p = padding
        val inner = width - (p?.left ?: 0) - (p?.right ?: 0)
        height = measureContent(inner.coerceAtLeast(0f)) + (p?.top ?: 0) + (p?.bottom ?: 0)
        return height
    }

    fun draw(canvas: Canvas, x: Float, y: Float) {
        spacing?.draw(this, canvas, x, y)
        val p = padding
        drawContent(canvas, x + (p?.left ?: 0), y + (p?.top ?: 0))
        margin?.draw(this, canvas, x, y)
    }

    /** Height of the content laid out in [width] (the width inside the padding). */
    protected abstract fun measureContent(width: Float): Float

    protected abstract fun drawContent(canvas: Canvas, x: Float, y: Float)

    /** Width inside the padding, valid after [layout]. */
    protected val innerWidth: Float
        get() = width - (padding?.left ?: 0) - (padding?.right ?: 0)
}
