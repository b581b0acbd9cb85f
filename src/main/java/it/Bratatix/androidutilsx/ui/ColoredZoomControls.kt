/*
 * LinearLayout that inflates a layout holding two image buttons for zoom up and zoom down. Callers
 * attach click listeners to the buttons through the two setters.
 */
package it.Bratatix.androidutilsx.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import it.lannono.calcolielettrici.huawei.R

/**
 * ZoomControls di un qualsiasi colore.
 */
class ColoredZoomControls : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated with attachToRoot true, so the buttons become children of this view and the
        // setters' findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.colored_zoom_controls, this, true)
    }

    fun setOnZoomUpListener(listener: View.OnClickListener) {
        val zoomUpButton = findViewById<ImageButton>(R.id.zoom_up_button)
        zoomUpButton.setOnClickListener(listener)
    }

    fun setOnZoomDownListener(listener: View.OnClickListener) {
        val zoomDownButton = findViewById<ImageButton>(R.id.zoom_down_button)
        zoomDownButton.setOnClickListener(listener)
    }
}
