package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner

/** The views of the layout fragment_fusibili_punto. */
class FragmentFusibiliPuntoBinding(
    val root: ScrollView,
    val layoutFusibilePunto: LinearLayout,
    val puntoImageView: ImageView,
    val puntoSpinner: ColoredSpinner,
    val puntoTextview: TextView,
    val risultatoPuntoTextview: TextView
)
