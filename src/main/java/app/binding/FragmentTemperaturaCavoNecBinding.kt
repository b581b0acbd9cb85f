package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView

/** The views of the layout fragment_temperatura_cavo_nec; scrollview is its root. */
class FragmentTemperaturaCavoNecBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val caricoEdittext: EditText,
    val caricoTextview: TextView,
    val conduttoreSpinner: ConduttoreSpinner,
    val conduttoreTextview: TextView,
    val cosphiEdittext: EditText,
    val cosphiTextview: TextView,
    val posaSpinner: Spinner,
    val posaTextview: TextView,
    val risultatoTextview: TextView,
    val scrollview: ScrollView,
    val sezioneSpinner: Spinner,
    val sezioneTextview: TextView,
    val temperaturaAmbienteSpinner: Spinner,
    val temperaturaAmbienteTextview: TextView,
    val temperaturaConduttoreSpinner: Spinner,
    val temperaturaConduttoreTextview: TextView,
    val tensioneEdittext: EditText,
    val tensioneTextview: TextView,
    val tipiTextview: TextView,
    val tipocorrenteView: TipoCorrenteView,
    val totConduttoriSpinner: Spinner,
    val totConduttoriTextview: TextView,
    val umisuraCaricoSpinner: Spinner,
    val umisuraTensioneTextview: TextView
)
