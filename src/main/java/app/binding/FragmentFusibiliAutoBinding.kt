package app.binding

import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner

/** The views of the layout fragment_fusibili_auto. */
class FragmentFusibiliAutoBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val coloreSpinner: ColoredSpinner,
    val coloreTextview: TextView,
    val dimensioniTextview: TextView,
    val fusibileImageview: ImageView,
    val grandezzaSpinner: Spinner,
    val grandezzaTextview: TextView,
    val risultatoTextview: TextView,
    val scrollview: ScrollView
)
