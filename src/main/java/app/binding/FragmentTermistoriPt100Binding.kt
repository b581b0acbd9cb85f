package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.androidutils.ui.TypedSpinner

/** The views of the layout fragment_termistori_pt100. */
class FragmentTermistoriPt100Binding(
    val root: ScrollView,
    val calcolaButton: Button,
    val calcolaSpinner: TypedSpinner,
    val inputEdittext: EditText,
    val inputTextview: TextView,
    val resistenza0gradiEdittext: EditText,
    val resistenza0gradiTextview: TextView,
    val risultatoTextview: TextView,
    val scrollview: ScrollView,
    val tipoSpinner: TypedSpinner,
    val tipoTextview: TextView,
    val umisuraInputSpinner: TypedSpinner,
    val umisuraResistenza0gradiTextview: TextView
)
