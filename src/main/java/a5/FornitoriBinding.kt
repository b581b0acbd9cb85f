package a5

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Views of the empty-list layout (root, image, text). */
class FornitoriBinding(val root: LinearLayout, val imageview: ImageView, val textView: TextView)
