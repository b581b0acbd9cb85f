package app.pdf

import android.graphics.Canvas
import android.view.View

/**
 * A screen view (such as a formula) drawn as it looks, centred, and shrunk when wider than the
 * width it is given or, when a box of [boxWidth] x [boxHeight] points is set, to fit that box.
 */
class PdfViewElement(private val view: View, private val boxWidth: Int, private val boxHeight: Int) : Block() {

    constructor(view: View) : this(view, 0, 0)

    private var viewWidth = 0
    private var viewHeight = 0
    private var factor = 1f

    override fun measureContent(width: Float): Float {
        if (view.width == 0 || view.height == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width.toInt(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        viewWidth = view.width
        viewHeight = view.height
        val maxWidth = if (boxWidth > 0) minOf(width, boxWidth.toFloat()) else width
        factor = if (viewWidth > maxWidth && viewWidth > 0) maxWidth / viewWidth else 1f
        if (boxHeight > 0 && viewHeight * factor > boxHeight) factor = boxHeight.toFloat() / viewHeight
        return viewHeight * factor
    }

    override fun drawContent(canvas: Canvas, x: Float, y: Float) {
        canvas.save()
        canvas.translate(x + (innerWidth - viewWidth * factor) / 2, y)
        canvas.scale(factor, factor)
        view.draw(canvas)
        canvas.restore()
    }
}
