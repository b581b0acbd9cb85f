package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** The views of the layout fragment_colore_resistore_da_valore. */
class FragmentColoreResistoreDaValoreBinding(
    val root: ScrollView,
    val calcButton: Button,
    val band1: ImageView,
    val band2: ImageView,
    val band3: ImageView,
    val band4: ImageView,
    val band5: ImageView,
    val band6: ImageView,
    val resistorLayout: LinearLayout,
    val ppmSpinner: Spinner,
    val ppmLabel: TextView,
    val resultText: TextView,
    val scrollView: ScrollView,
    val toleranceSpinner: Spinner,
    val toleranceLabel: TextView,
    val unitSpinner: Spinner,
    val valueField: EditText,
    val valueLabel: TextView
)
