package views

import android.graphics.Paint
import android.view.View
import android.widget.TextView

/** Shows [url] as an underlined link; a click hands the view and the address to [onClick]. */
fun TextView.createUrl(url: String, onClick: (View, String) -> Unit) {
    text = url
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    setOnClickListener { onClick(it, url) }
}
