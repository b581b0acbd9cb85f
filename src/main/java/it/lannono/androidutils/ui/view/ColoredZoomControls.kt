/*
 * A LinearLayout holding a pair of zoom buttons from its own layout, letting callers attach a
 * click listener to each.
 */
package it.lannono.androidutils.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import it.lannono.calcolielettrici.huawei.R

class ColoredZoomControls : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated with attachToRoot true, so the buttons become children of this view and
        // findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.colored_zoom_controls, this, true)
    }

    fun setOnZoomDownListener(listener: View.OnClickListener) {
        findViewById<ImageButton>(R.id.zoom_down_button)!!
                .setOnClickListener(listener)
    }

    fun setOnZoomUpListener(listener: View.OnClickListener) {
        findViewById<ImageButton>(R.id.zoom_up_button)!!
                .setOnClickListener(listener)
    }
}
