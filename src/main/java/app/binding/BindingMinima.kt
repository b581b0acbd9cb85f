package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner

/** Views of fragment_corrente_corto_circuito_minima. */
class BindingMinima(
    val root: ScrollView,
    val calcolaButton: Button,
    val conduttoreSpinner: ConduttoreSpinner,
    val conduttoreTextView: TextView,
    val conduttoriParalleloFaseSpinner: ConduttoriParalleloSpinner,
    val conduttoriParalleloFaseTextView: TextView,
    val conduttoriParalleloNeutroSpinner: ConduttoriParalleloSpinner,
    val conduttoriParalleloNeutroTableRow: TableRow,
    val conduttoriParalleloNeutroTextView: TextView,
    val lunghezzaEditText: EditText,
    val lunghezzaTextView: TextView,
    val risultatoTextView: TextView,
    val risultatoContainer: ScrollView,
    val sezioneFaseSpinner: Spinner,
    val sezioneFaseTextView: TextView,
    val sezioneNeutroSpinner: Spinner,
    val sezioneNeutroTableRow: TableRow,
    val sezioneNeutroTextView: TextView,
    val tensioneEditText: EditText,
    val tensioneTextView: TextView,
    val tipoCorrenteSpinner: Spinner,
    val tipoCorrenteTextView: TextView,
    val umisuraLunghezzaSpinner: LunghezzaSpinner,
    val umisuraSezioneFaseSpinner: UmisuraSezioneSpinner,
    val umisuraSezioneNeutroSpinner: UmisuraSezioneSpinner,
    val umisuraTensioneTextView: TextView
)
