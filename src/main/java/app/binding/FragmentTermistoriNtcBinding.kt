package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.androidutils.ui.TypedSpinner

/** The views of the layout fragment_termistori_ntc. */
class FragmentTermistoriNtcBinding(
    val root: ScrollView,
    val atTextview: TextView,
    val betaEdittext: EditText,
    val betaTextview: TextView,
    val calcolaButton: Button,
    val calcolaSpinner: TypedSpinner,
    val inputEdittext: EditText,
    val inputTextview: TextView,
    val resTempRifEdittext: EditText,
    val risultatoTextview: TextView,
    val risultatoScrollview: ScrollView,
    val tempRifEdittext: EditText,
    val umisuraBetaTextview: TextView,
    val umisuraInputSpinner: TypedSpinner,
    val umisuraResTempRifSpinner: TypedSpinner,
    val umisuraTempRifSpinner: TypedSpinner
)
