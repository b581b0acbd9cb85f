package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView

/** The views of the layout fragment_potenza_motore. */
class FragmentPotenzaMotoreBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val cosphiEditText: EditText,
    val cosphiTextView: TextView,
    val intensitaEditText: EditText,
    val intensitaTextView: TextView,
    val rendimentoEditText: EditText,
    val rendimentoTextView: TextView,
    val risultatoTextView: TextView,
    val scrollView: ScrollView,
    val tensioneEditText: EditText,
    val tensioneTextView: TextView,
    val tipoCorrenteView: TipoCorrenteView,
    val umisuraIntensitaTextView: TextView,
    val umisuraRendimentoTextView: TextView,
    val umisuraTensioneTextView: TextView
)
