package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** Views of the layout fragment_sistemi_distribuzione: the three letter spinners, the code, its diagram and the letters' meanings. */
class FragmentSistemiDistribuzioneBinding(
    val root: ScrollView,
    val codiceTextview: TextView,
    val imageview: ImageView,
    val lettereLayout: LinearLayout,
    val risultatoLettera1Textview: TextView,
    val risultatoLettera2Textview: TextView,
    val risultatoLettera3Textview: TextView,
    val spinnerLettera1: Spinner,
    val spinnerLettera2: Spinner,
    val spinnerLettera3: Spinner
)
