package app.ui.links

import android.widget.TextView

/** A FAQ row's views, kept in the row's tag. */
class ViewHolder {
    var question: TextView? = null
    var answer: TextView? = null
}
