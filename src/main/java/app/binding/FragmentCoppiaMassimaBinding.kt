package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** The views of the layout fragment_coppia_massima. */
class FragmentCoppiaMassimaBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val calcolaSpinner: Spinner,
    val inputEdittext: EditText,
    val inputTextview: TextView,
    val risultatoTextview: TextView,
    val rpmEdittext: EditText,
    val rpmTextview: TextView,
    val scrollview: ScrollView,
    val umisuraInputSpinner: Spinner,
    val umisuraRpmTextview: TextView
)
