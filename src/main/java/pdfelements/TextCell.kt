package pdfelements

import android.widget.TextView

/** A table cell showing the text of a view. */
class TextCell(view: TextView) : TextBlock(view as android.view.View) {

    /** The same padding on all four sides. */
    fun setPadding(all: Int) {
        padding = pdfstyle.Padding(all, all, all, all)
    }

    fun setTextSizeSp(size: Int) {
        textSize = size.toFloat()
    }
}
