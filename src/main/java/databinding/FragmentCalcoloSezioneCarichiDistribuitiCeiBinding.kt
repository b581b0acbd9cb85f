package databinding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.ui.TypedSpinner

/** Views of the page's layout, in the order its onCreateView passes them. */
class FragmentCalcoloSezioneCarichiDistribuitiCeiBinding(
    @JvmField val root: ScrollView,
    @JvmField val cadutaEditText: EditText,
    @JvmField val cadutaTextView: TextView,
    @JvmField val calcolaButton: Button,
    @JvmField val caricoEditText: EditText,
    @JvmField val caricoTextView: TextView,
    @JvmField val caviSwitch: SwitchCompat,
    @JvmField val caviTextView: TextView,
    @JvmField val conduttoreSpinner: ConduttoreSpinner,
    @JvmField val conduttoreTextView: TextView,
    @JvmField val cosphiEditText: EditText,
    @JvmField val cosphiTextView: TextView,
    @JvmField val dispositivoProtezioneSpinner: Spinner,
    @JvmField val dispositivoProtezioneTextView: TextView,
    @JvmField val distorsioneArmonicaSpinner: Spinner,
    @JvmField val distorsioneArmonicaTableRow: TableRow,
    @JvmField val distorsioneArmonicaTextView: TextView,
    @JvmField val etichettaCadutaTextView: TextView,
    @JvmField val etichettaCaricoTextView: TextView,
    @JvmField val etichettaCorrenteDispProtezioneTextView: TextView,
    @JvmField val etichettaEnergiaCavoTextView: TextView,
    @JvmField val etichettaPerditePotenzaTextView: TextView,
    @JvmField val etichettaPortataTextView: TextView,
    @JvmField val etichettaRisultatoDistanzaTraCaricTextView: TextView,
    @JvmField val etichettaSezioneNeutroTextView: TextView,
    @JvmField val etichettaSezionePeTextView: TextView,
    @JvmField val etichettaSezioneTextView: TextView,
    @JvmField val etichettaTensioneCaricoTextView: TextView,
    @JvmField val isolamentoSpinner: Spinner,
    @JvmField val isolamentoTextView: TextView,
    @JvmField val lunghezzaEditText: EditText,
    @JvmField val lunghezzaTextView: TextView,
    @JvmField val maggiorazioneCaricoEditText: EditText,
    @JvmField val maggiorazioneCaricoTextView: TextView,
    @JvmField val maxSezioneSpinner: Spinner,
    @JvmField val maxSezioneTextView: TextView,
    @JvmField val numCircuitiSpinner: Spinner,
    @JvmField val numCircuitiTextView: TextView,
    @JvmField val numeroCarichiEditText: EditText,
    @JvmField val numeroCarichiTextView: TextView,
    @JvmField val posaButton: ImageButton,
    @JvmField val posaEditText: EditText,
    @JvmField val posaTextView: TextView,
    @JvmField val profonditaPosaSpinner: Spinner,
    @JvmField val profonditaPosaTableRow: TableRow,
    @JvmField val profonditaPosaTextView: TextView,
    @JvmField val resistivitaSuoloSpinner: Spinner,
    @JvmField val resistivitaSuoloTableRow: TableRow,
    @JvmField val resistivitaSuoloTextView: TextView,
    @JvmField val risultatiTableLayout: TableLayout,
    @JvmField val risultatoCadutaTextView: TextView,
    @JvmField val risultatoCaricoTextView: TextView,
    @JvmField val risultatoCorrenteDispProtezioneTextView: TextView,
    @JvmField val risultatoDistanzaTraCaricTextView: TextView,
    @JvmField val risultatoEnergiaCavoTextView: TextView,
    @JvmField val risultatoPerditePotenzaTextView: TextView,
    @JvmField val risultatoPortataTextView: TextView,
    @JvmField val risultatoSezioneNeutroTextView: TextView,
    @JvmField val risultatoSezionePeTextView: TextView,
    @JvmField val risultatoSezioneTextView: TextView,
    @JvmField val risultatoTensioneCaricoTextView: TextView,
    @JvmField val scrollView: ScrollView,
    @JvmField val sezioneNeutroTableRow: TableRow,
    @JvmField val sezionePeTableRow: TableRow,
    @JvmField val temperaturaAmbienteSpinner: Spinner,
    @JvmField val temperaturaAmbienteTextView: TextView,
    @JvmField val tensioneEditText: EditText,
    @JvmField val tensioneTextView: TextView,
    @JvmField val tipocorrenteView: TipoCorrenteView,
    @JvmField val umisuraCadutaSpinner: TypedSpinner,
    @JvmField val umisuraCaricoSpinner: TypedSpinner,
    @JvmField val umisuraLunghezzaSpinner: LunghezzaSpinner,
    @JvmField val umisuraMaggiorazioneCaricoTextView: TextView,
    @JvmField val umisuraTensioneTextView: TextView
)
