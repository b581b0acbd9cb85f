/*
 * ImageView that draws a horizontal separator fading from transparent to a color and back to
 * transparent. The color comes from an XML attribute and can be changed later through the color
 * property.
 */
package it.Bratatix.androidutilsx.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import it.lannono.calcolielettrici.huawei.R

class SeparatoreSfumato : ImageView {

    @ColorInt
    var color = 0
        set(value) {
            // A value of 0 is fully transparent, so the middle stop is the only opaque part and
            // both ends fade out.
            val gradient = intArrayOf(0, value, 0)
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                gradient
            )
            setImageDrawable(gradientDrawable)
            field = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SeparatoreSfumato,
            0,
            0
        )
        // Falls back to black when the XML attribute is absent; assigning through the setter also
        // builds the drawable.
        color = typedArray.getColor(R.styleable.SeparatoreSfumato_color, Color.BLACK)
        typedArray.recycle()
    }
}
