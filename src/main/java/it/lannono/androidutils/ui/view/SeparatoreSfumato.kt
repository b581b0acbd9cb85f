/*
 * An image view that draws a gradient fading from transparent at both ends to a color in the
 * middle. The color comes from an XML attribute, with black as the default.
 */
package it.lannono.androidutils.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import it.lannono.calcolielettrici.huawei.R

class SeparatoreSfumato constructor(
        context: Context, attrs: AttributeSet?
) : ImageView(context, attrs) {

    var color: Int = Color.BLACK
        set(value) {
            val colors = intArrayOf(0x00000000, value, 0x00000000)
            val drawable = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
            setImageDrawable(drawable)
            field = value
        }

    /**
     * The initial Color.BLACK bypasses the setter, so no drawable exists until this assignment
     * runs it.
     */
    init {
        context.theme
                .obtainStyledAttributes(attrs, R.styleable.SeparatoreSfumato, 0, 0)
                .apply {
                    color = getColor(R.styleable.SeparatoreSfumato_androidUtils_sfumatura_color, Color.BLACK)
                    recycle()
                }
    }
}
