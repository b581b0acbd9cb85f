package app.binding

import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner

/** The views of the layout fragment_fusibili_dtypes. */
class FragmentFusibiliDtypesBinding(
    val rootView: ScrollView,
    val calcolaButton: Button,
    val coloreSpinner: ColoredSpinner,
    val coloreTextview: TextView,
    val dimensioniTextview: TextView,
    val fusibileImageview: ImageView,
    val risultatoTextview: TextView,
    val scrollView: ScrollView,
    val tipoSpinner: Spinner,
    val tipoTextview: TextView
)
