package elements

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Layout
import app.pdf.Block

/**
 * A picture drawn within the width it is given, keeping its proportions. [scale] caps its height
 * to that share of a page's writable height; [width] and [height], when given, fix its size in
 * points instead. A [tint] paints the picture in one colour; [alpha] (0..1) makes it see-through.
 */
open class ChartDrawable(
    private val drawable: Drawable?,
    private val fixedWidth: Number?,
    private val fixedHeight: Number?
) : Block() {

    @JvmField
    var scale = 1.0
    var scala by ::scale
    var sizeRatio by ::scale
    var heightFraction by ::scale
    var heightPercent by ::scale

    var tint: Int? = null
    var tintColor: Int?
        get() = tint
        set(value) { tint = value }
    var color: Int?
        get() = tint
        set(value) { tint = value }
    var circleColor: Int?
        get() = tint
        set(value) { tint = value }

    var alpha = 1.0

    var alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER

    private var drawWidth = 0f

    override fun measureContent(width: Float): Float {
        val d = drawable ?: return 0f
        val iw = d.intrinsicWidth.takeIf { it > 0 }?.toFloat() ?: width
        val ih = d.intrinsicHeight.takeIf { it > 0 }?.toFloat() ?: width
        var w = fixedWidth?.toFloat() ?: width
        var h = fixedHeight?.toFloat() ?: (w * ih / iw)
        val maxH = (scale * MAX_HEIGHT).toFloat()
        if (fixedHeight == null && h > maxH) {
            w *= maxH / h
            h = maxH
        }
        if (w > width) {
            h *= width / w
            w = width
        }
        drawWidth = w
        return h
    }

    override fun drawContent(canvas: Canvas, x: Float, y: Float) {
        val d = drawable?.mutate() ?: return
        val free = innerWidth - drawWidth
        val left = x + when (alignment) {
            Layout.Alignment.ALIGN_NORMAL -> 0f
            Layout.Alignment.ALIGN_OPPOSITE -> free
            else -> free / 2
        }
        val h = height - (padding?.top ?: 0) - (padding?.bottom ?: 0)
        d.setBounds(left.toInt(), y.toInt(), (left + drawWidth).toInt(), (y + h).toInt())
        tint?.let { d.setColorFilter(it, PorterDuff.Mode.SRC_IN) }
        d.alpha = (alpha * 255).toInt().coerceIn(0, 255)
        d.draw(canvas)
    }

    companion object {
        /** Writable height of a page, in points (see PdfDocumentBuilder). */
        const val MAX_HEIGHT = 762.0
    }
}
