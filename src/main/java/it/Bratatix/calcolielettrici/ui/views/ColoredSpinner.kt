/*
 * A Spinner that shows an array of color entries through ColorSpinnerAdapter, with custom item and
 * dropdown layouts, and keeps the array so the selected entry can be read back.
 */
package it.Bratatix.calcolielettrici.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import it.lannono.calcolielettrici.huawei.R
import colors.ColorEntry
import q4.ColorSpinnerAdapter

class ColoredSpinner(
    context: Context,
    attrs: AttributeSet?
) : Spinner(context, attrs) {
    @JvmField
    var colors: Array<ColorEntry>? = null

    fun setColors(colori: Array<ColorEntry>) {
        this.colors = colori
        val adapter = ColorSpinnerAdapter(context, R.layout.myspinner, colori)
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown)
        this.adapter = adapter
    }

    /**
     * Stays null until setColors runs.
     */
    val selectedColor: ColorEntry?
        get() = colors?.get(selectedItemPosition)
}
