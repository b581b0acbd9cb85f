package app.changelog

import androidx.core.graphics.ColorUtils

/** A colour as the changelog's HTML writes it. */
class ColorHelper private constructor(private val color: Int) {
    /** "#RRGGBB": the alpha is left out. */
    fun toHex(): String = String.format("#%06X", color and 0xFFFFFF)

    /** Whether light text or icons read better over this colour (luminance below one half). */
    fun isDark(): Boolean = ColorUtils.calculateLuminance(color) < 0.5

    companion object {
        @JvmStatic
        fun fromColor(color: Int) = ColorHelper(color)
    }
}
