package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.ui.TypedSpinner

/** The views of the layout fragment_tensione_motore; risultatoView is the scroll view the result is brought into. */
class TensioneMotoreBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val cosphiEdittext: EditText,
    val cosphiTextview: TextView,
    val correnteEdittext: EditText,
    val intensitaTextview: TextView,
    val potenzaEdittext: EditText,
    val potenzaTextview: TextView,
    val rendimentoEdittext: EditText,
    val rendimentoTextview: TextView,
    val risultatoTextview: TextView,
    val risultatoView: ScrollView,
    val tipocorrenteView: TipoCorrenteView,
    val umisuraIntensitaTextview: TextView,
    val umisuraPotenzaSpinner: TypedSpinner,
    val umisuraRendimentoTextview: TextView
)
