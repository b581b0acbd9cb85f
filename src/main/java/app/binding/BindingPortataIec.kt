package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner

/** Views of fragment_portata_cavi_iec (ampacity of insulated cables, IEC), in id order. */
class BindingPortataIec(
    val root: ScrollView,
    val calcolaButton: Button,
    val conduttoreSpinner: ConduttoreSpinner,
    val conduttoreTextview: TextView,
    val conduttoriCaricatiSpinner: Spinner,
    val conduttoriCaricatiTextView: TextView,
    val conduttoriParalleloSpinner: ConduttoriParalleloSpinner,
    val conduttoriParalleloTextview: TextView,
    val distorsioneArmonicaSpinner: Spinner,
    val distorsioneArmonicaTableRow: TableRow,
    val distorsioneArmonicaTextView: TextView,
    val isolamentoSpinner: Spinner,
    val isolamentoTextview: TextView,
    val numCircuitiSpinner: Spinner,
    val numCircuitiTextview: TextView,
    val posaButton: ImageButton,
    val posaEditText: EditText,
    val posaTextview: TextView,
    val resistivitaSuoloSpinner: Spinner,
    val resistivitaSuoloTableRow: TableRow,
    val resistivitaSuoloTextview: TextView,
    val riduzioneCaviParalleloSwitch: SwitchCompat,
    val riduzioneCaviParalleloTextview: TextView,
    val risultatoTextview: TextView,
    val scrollView: ScrollView,
    val sezioneSpinner: Spinner,
    val sezioneTextview: TextView,
    val temperaturaSpinner: Spinner,
    val temperaturaTextview: TextView
)
