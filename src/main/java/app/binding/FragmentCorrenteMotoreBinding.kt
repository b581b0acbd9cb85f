package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.ui.TypedSpinner

/** The views of the layout fragment_corrente_motore; risultatoView is the scroll view the result is brought into. */
class FragmentCorrenteMotoreBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val cosphiEdittext: EditText,
    val cosphiTextview: TextView,
    val potenzaEdittext: EditText,
    val potenzaTextview: TextView,
    val rendimentoEdittext: EditText,
    val rendimentoTextview: TextView,
    val risultatoTextview: TextView,
    val risultatoView: ScrollView,
    val tensioneEdittext: EditText,
    val tensioneTextview: TextView,
    val tipocorrenteView: TipoCorrenteView,
    val umisuraPotenzaSpinner: TypedSpinner,
    val umisuraRendimentoTextview: TextView,
    val umisuraTensioneTextview: TextView
)
