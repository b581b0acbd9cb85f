package pdfblocks

import android.graphics.Canvas
import app.pdf.Block

/**
 * Empty space [space] points high across the whole width it is given (a coloured swatch when it
 * has a background). The second argument of the callers (0 or -1) asks for no fixed width.
 */
class SpaceBlock(private val space: Int, @Suppress("UNUSED_PARAMETER") width: Int) : Block() {

    override fun measureContent(width: Float) = space.toFloat()

    override fun drawContent(canvas: Canvas, x: Float, y: Float) {}
}
