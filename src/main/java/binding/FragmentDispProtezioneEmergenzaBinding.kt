package binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView

/** The views of the layout fragment_disp_protezione_emergenza. */
class FragmentDispProtezioneEmergenzaBinding(
    val rootLayout: ScrollView,
    val calcolaButton: Button,
    val dispositivoProtezioneSpinner: Spinner,
    val dispositivoProtezioneTextView: TextView,
    val etichettaRisultatoCorrenteImpiegoTextView: TextView,
    val etichettaRisultatoCorrenteNominaleDispProtezioneTextView: TextView,
    val etichettaRisultatoMinCorrenteDispProtezioneTextView: TextView,
    val fattorePotenzaEditText: EditText,
    val fattorePotenzaTextView: TextView,
    val potenzaApparecchioEditText: EditText,
    val potenzaApparecchioTextView: TextView,
    val quantitaApparecchiEditText: EditText,
    val quantitaApparecchiTextView: TextView,
    val risultatiTableLayout: TableLayout,
    val risultatoCorrenteImpiegoTextView: TextView,
    val risultatoCorrenteNominaleDispProtezioneTextView: TextView,
    val risultatoMinCorrenteDispProtezioneTextView: TextView,
    val scrollView: ScrollView,
    val tensioneEditText: EditText,
    val tensioneTextView: TextView,
    val umisuraPotenzaApparecchioTextView: TextView,
    val umisuraTensioneTextView: TextView
)
