package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TableRow
import android.widget.TextView
import it.lannono.androidutils.ui.TypedSpinner

/** The views of the layout fragment_reattanza. */
class FragmentReattanzaBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val calcolaSpinner: TypedSpinner,
    val capacitanzaEdittext: EditText,
    val capacitanzaTablerow: TableRow,
    val capacitanzaTextview: TextView,
    val frequenzaEdittext: EditText,
    val frequenzaTablerow: TableRow,
    val frequenzaTextview: TextView,
    val induttanzaEdittext: EditText,
    val induttanzaTablerow: TableRow,
    val induttanzaTextview: TextView,
    val reattanzaEdittext: EditText,
    val reattanzaSpinner: TypedSpinner,
    val reattanzaTablerow: TableRow,
    val risultatoTextview: TextView,
    val scrollview: ScrollView,
    val umisuraCapacitanzaSpinner: TypedSpinner,
    val umisuraFrequenzaSpinner: TypedSpinner,
    val umisuraInduttanzaSpinner: TypedSpinner,
    val umisuraReattanzaSpinner: TypedSpinner
)
