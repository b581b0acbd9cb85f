package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView

/** The views of the layout fragment_full_load_current; scrollView is the root the result is brought into. */
class FragmentFullLoadCurrentBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val potenzaSpinner: Spinner,
    val potenzaTextview: TextView,
    val risultatoTextview: TextView,
    val scrollView: ScrollView,
    val tensioneEditText: EditText,
    val tensioneTextview: TextView,
    val tipoCorrenteView: TipoCorrenteView,
    val umisuraTensioneTextview: TextView
)
