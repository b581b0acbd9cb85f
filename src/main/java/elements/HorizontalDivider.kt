package elements

import android.graphics.Canvas
import android.graphics.Paint
import app.pdf.Block

/** A thin line across the width, with some space above and below. */
class HorizontalDivider : Block() {

    override fun measureContent(width: Float) = 2 * GAP

    override fun drawContent(canvas: Canvas, x: Float, y: Float) {
        val paint = Paint().apply { color = -16777216; strokeWidth = 0.5f }
        canvas.drawLine(x, y + GAP, x + innerWidth, y + GAP, paint)
    }

    private companion object {
        const val GAP = 8f
    }
}
