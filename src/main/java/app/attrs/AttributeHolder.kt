package app.attrs

import android.content.res.TypedArray

/**
 * One section of a pinout page: title, drawing (and its light variant for the PDF), description
 * and pin table. A resource id of 0 means the part is absent.
 */
class AttributeHolder(
    @JvmField val styleId: Int,
    @JvmField val imageRes: Int,
    @JvmField val imageLightRes: Int,
    @JvmField val pinsArrayRes: Int
) {
    /** A section without a title. */
    constructor(imageRes: Int, imageLightRes: Int, pinsArrayRes: Int) : this(0, imageRes, imageLightRes, pinsArrayRes)

    /** String id of the description under the drawing, 0 for none. */
    @JvmField
    var resourceIndex = 0

    /** Labels of the pin rows; without them the rows are numbered from 1. */
    @JvmField
    var resourceNames: Array<String>? = null

    /** Drawable ids shown beside each pin row. */
    @JvmField
    var typedArray: TypedArray? = null

    /** Header of the first and second column; null gives "Pin" and "Description". */
    @JvmField
    var stringValue: String? = null

    @JvmField
    var stringValue2: String? = null

    /** The drawing is white on a dark background: tinted white on screen, black in the PDF. */
    @JvmField
    var isImageInDarkBackground = false
}
