package app.attrs

/**
 * One pinout of a pinout page: its title, its drawing (and the variant printed on white paper),
 * its pin table and a description. A zero resource id means the part is absent.
 */
class AttributeHolder(
    @JvmField val styleId: Int,
    @JvmField val imageRes: Int,
    @JvmField val imageLightRes: Int,
    @JvmField val pinsArrayRes: Int
) {
    /** A pinout without a title. */
    constructor(imageRes: Int, imageLightRes: Int, pinsArrayRes: Int) : this(0, imageRes, imageLightRes, pinsArrayRes)

    /** String shown under the drawing. */
    @JvmField
    var resourceIndex = 0

    /** The drawing is made for a dark background: white on screen, tinted black when printed. */
    @JvmField
    var isImageInDarkBackground = false
}
