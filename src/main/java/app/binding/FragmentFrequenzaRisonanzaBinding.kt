package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** The views of the layout fragment_frequenza_risonanza. */
class FragmentFrequenzaRisonanzaBinding(
    val root: ScrollView,
    val calcButton: Button,
    val capacitanceInput: EditText,
    val capacitanceLabel: TextView,
    val inductanceInput: EditText,
    val inductanceLabel: TextView,
    val resultText: TextView,
    val resultScroll: ScrollView,
    val capacitanceUnit: Spinner,
    val inductanceUnit: Spinner
)
