package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** The views of the layout fragment_impedenza_da_resistenza_reattanza. */
class FragmentImpedenzaDaResistenzaReattanzaBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val collegamentoSpinner: Spinner,
    val reattanzaEdittext: EditText,
    val reattanzaTextview: TextView,
    val resistenzaEdittext: EditText,
    val resistenzaTextview: TextView,
    val risultatoTextview: TextView,
    val scrollview: ScrollView,
    val umisuraReattanzaTextview: TextView,
    val umisuraResistenzaTextview: TextView
)
