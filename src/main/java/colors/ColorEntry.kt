package colors

import android.graphics.Color
import androidx.annotation.StringRes

/**
 * A colour of a code (resistor band, fuse body...): its name, the colour drawn behind it (null for
 * "no colour") and, where there is no background, the colour of the name's text.
 */
class ColorEntry(
    @StringRes val nameResId: Int,
    val backgroundHex: String?,
    val textHex: String?
) {
    /** The colour of the name: the given one, else black or white, whichever reads on the background. */
    val textColor: Int
        get() {
            textHex?.let { return Color.parseColor(it) }
            val bg = Color.parseColor(backgroundHex ?: return Color.BLACK)
            val luminance = 0.299 * Color.red(bg) + 0.587 * Color.green(bg) + 0.114 * Color.blue(bg)
            return if (luminance > 140) Color.BLACK else Color.WHITE
        }
}
