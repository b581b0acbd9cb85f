package app.pdf

import android.graphics.Canvas
import android.view.View

/**
 * A screen view (such as a formula) drawn as it looks, shrunk to the width it is given when wider,
 * and centred.
 */
class ViewBlock(private val view: View) : Block() {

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
        factor = if (viewWidth > width && viewWidth > 0) width / viewWidth else 1f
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
