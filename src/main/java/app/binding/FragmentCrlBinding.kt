package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner

/** Views of fragment_crl (need of surge protective devices). */
class FragmentCrlBinding(
    val root: ScrollView,
    val aCuraDiTextview: TextView,
    val calcolaButton: Button,
    val conoscimentoLunghezzaSpinner: Spinner,
    val conoscimentoLunghezzaTextview: TextView,
    val crlImageview: ImageView,
    val densitaFulminazioneEdittext: EditText,
    val densitaFulminazioneTextview: TextView,
    val etichettaACuraDiTextview: TextView,
    val lineaAereaAtEdittext: EditText,
    val lineaAereaAtTextview: TextView,
    val lineaAereaBtEdittext: EditText,
    val lineaAereaBtTextview: TextView,
    val lineaInterrataAtEdittext: EditText,
    val lineaInterrataAtTextview: TextView,
    val lineaInterrataBtEdittext: EditText,
    val lineaInterrataBtTextview: TextView,
    val radioRuraleSuburbano: RadioButton,
    val risultatoTextview: TextView,
    val scrollView: ScrollView,
    val tipoAmbienteRadioGroup: RadioGroup,
    val tipoAmbienteTextview: TextView,
    val umisuraDensitaFulminazioneTextview: TextView,
    val umisuraLineaAereaAtSpinner: LunghezzaSpinner,
    val umisuraLineaAereaBtSpinner: LunghezzaSpinner,
    val umisuraLineaInterrataAtSpinner: LunghezzaSpinner,
    val umisuraLineaInterrataBtSpinner: LunghezzaSpinner
)
