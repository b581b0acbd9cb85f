package app.changelog

/** A colour as the changelog's HTML writes it. */
class ColorHelper private constructor(private val color: Int) {
    /** "#RRGGBB": the alpha is left out. */
    fun toHex(): String = String.format("#%06X", color and 0xFFFFFF)

    companion object {
        @JvmStatic
        fun fromColor(color: Int) = ColorHelper(color)
    }
}
