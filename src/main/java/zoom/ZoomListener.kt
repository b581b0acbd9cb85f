package zoom

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

/**
 * A zoom button of a drawing: [direction] 0 zooms in, 1 zooms out, one step at a time within
 * the limits of [ZoomSettings]; the drawing's height follows the level.
 */
class ZoomListener(
    private val settings: ZoomSettings,
    private val imageRes: Int,
    private val direction: Int,
    private val imageView: ImageView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val step = if (direction == 0) 1f else -1f
        settings.zoomLevel = (settings.zoomLevel + step)
            .coerceIn(ZoomSettings.MIN_LEVEL, ZoomSettings.MAX_LEVEL)
        val drawable = ContextCompat.getDrawable(imageView.context, imageRes) ?: return
        imageView.adjustViewBounds = true
        imageView.layoutParams = imageView.layoutParams.apply {
            height = (drawable.intrinsicHeight * settings.zoomLevel / ZoomSettings.NORMAL_LEVEL).toInt()
        }
    }
}
