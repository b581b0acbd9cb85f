package u1

import android.graphics.drawable.Drawable
import elements.ChartDrawable

/**
 * The picture block of the older screens, whose fields they set directly: [colorFilter] and
 * [borderColor] tint the picture, [borderWidth] and [verticalPadding] give its height share.
 */
class ImageElement(drawable: Drawable?, width: Number?, height: Number?) : ChartDrawable(drawable, width, height) {

    @JvmField var borderColor: Int? = null
    @JvmField var colorFilter: Int? = null
    @JvmField var borderWidth: Double? = null
    @JvmField var verticalPadding: Double? = null

    override fun measureContent(width: Float): Float {
        (colorFilter ?: borderColor)?.let { tint = it }
        (verticalPadding ?: borderWidth)?.let { scale = it }
        return super.measureContent(width)
    }
}
