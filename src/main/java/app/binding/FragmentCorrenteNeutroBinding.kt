package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.androidutils.ui.TypedSpinner

/** The views of the layout fragment_corrente_neutro. */
class FragmentCorrenteNeutroBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val faseAEdittext: EditText,
    val faseATextview: TextView,
    val faseBEdittext: EditText,
    val faseBTextview: TextView,
    val faseCEdittext: EditText,
    val faseCTextview: TextView,
    val risultatoTextview: TextView,
    val scrollview: ScrollView,
    val umisuraFaseASpinner: TypedSpinner,
    val umisuraFaseBSpinner: TypedSpinner,
    val umisuraFaseCSpinner: TypedSpinner
)
