package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** The views of the layout fragment_potenza_resa_condensatore. */
class FragmentPotenzaResaCondensatoreBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val frequenzaAlimentazioneEditText: EditText,
    val frequenzaAlimentazioneTextView: TextView,
    val frequenzaCondensatoreEditText: EditText,
    val frequenzaCondensatoreTextView: TextView,
    val potenzaCondensatoreEditText: EditText,
    val potenzaCondensatoreTextView: TextView,
    val risultatoTextView: TextView,
    val risultatoScrollView: ScrollView,
    val tensioneAlimentazioneEditText: EditText,
    val tensioneAlimentazioneTextView: TextView,
    val tensioneCondensatoreEditText: EditText,
    val tensioneCondensatoreTextView: TextView,
    val umisuraFrequenzaAlimentazioneTextView: TextView,
    val umisuraFrequenzaCondensatoreTextView: TextView,
    val umisuraPotenzaSpinner: Spinner,
    val umisuraTensioneAlimentazioneTextView: TextView,
    val umisuraTensioneCondensatoreTextView: TextView
)
