package app.binding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner

/**
 * The views of a four-band component layout (fragment_codice_induttori, fragment_fusibili_4_strisce):
 * four band rows and the drawing of the component.
 */
class FragmentCodiceColoreInduttoriBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val fascia1Imageview: ImageView,
    val fascia1Spinner: ColoredSpinner,
    val fascia1Textview: TextView,
    val fascia2Imageview: ImageView,
    val fascia2Spinner: ColoredSpinner,
    val fascia2Textview: TextView,
    val fascia3Imageview: ImageView,
    val fascia3Spinner: ColoredSpinner,
    val fascia3Textview: TextView,
    val fascia4Imageview: ImageView,
    val fascia4Spinner: ColoredSpinner,
    val fascia4Textview: TextView,
    val layoutInduttore: LinearLayout,
    val risultatoTextview: TextView,
    val scrollview: ScrollView
) {
    /** The fuse screen's name for the same drawing. */
    val layoutFusibileFasce: LinearLayout get() = layoutInduttore
}
