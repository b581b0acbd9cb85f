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
class FragmentCalcoloSezioneCarichiDistribuitiIecBinding(
    @JvmField val root: ScrollView,
    @JvmField val cadutaEdittext: EditText,
    @JvmField val cadutaTextview: TextView,
    @JvmField val calcolaButton: Button,
    @JvmField val caricoEdittext: EditText,
    @JvmField val caricoTextview: TextView,
    @JvmField val caviInParalleloStessoCondottoSwitch: SwitchCompat,
    @JvmField val caviInParalleloStessoCondottoTextview: TextView,
    @JvmField val conduttoreSpinner: ConduttoreSpinner,
    @JvmField val conduttoreTextview: TextView,
    @JvmField val cosphiEdittext: EditText,
    @JvmField val cosphiTextview: TextView,
    @JvmField val dispositivoProtezioneSpinner: Spinner,
    @JvmField val dispositivoProtezioneTextview: TextView,
    @JvmField val distorsioneArmonicaSpinner: Spinner,
    @JvmField val distorsioneArmonicaTableRow: TableRow,
    @JvmField val distorsioneArmonicaTextView: TextView,
    @JvmField val etichettaCadutaTextview: TextView,
    @JvmField val etichettaCaricoTextview: TextView,
    @JvmField val etichettaCorrenteDispProtezioneTextview: TextView,
    @JvmField val etichettaEnergiaCavoTextview: TextView,
    @JvmField val etichettaPerditePotenzaTextview: TextView,
    @JvmField val etichettaPortataTextview: TextView,
    @JvmField val etichettaRisultatoDistanzaTraCarichiTextView: TextView,
    @JvmField val etichettaSezioneNeutroTextview: TextView,
    @JvmField val etichettaSezionePeTextview: TextView,
    @JvmField val etichettaSezioneTextview: TextView,
    @JvmField val etichettaTensioneCaricoTextview: TextView,
    @JvmField val isolamentoSpinner: Spinner,
    @JvmField val isolamentoTextview: TextView,
    @JvmField val lunghezzaEdittext: EditText,
    @JvmField val lunghezzaTextview: TextView,
    @JvmField val maggiorazioneCaricoEdittext: EditText,
    @JvmField val maggiorazioneCaricoTextview: TextView,
    @JvmField val maxSezioneSpinner: Spinner,
    @JvmField val maxSezioneTextview: TextView,
    @JvmField val numCircuitiSpinner: Spinner,
    @JvmField val numCircuitiTextview: TextView,
    @JvmField val numeroCarichiEditText: EditText,
    @JvmField val numeroCarichiTextView: TextView,
    @JvmField val posaButton: ImageButton,
    @JvmField val posaEdittext: EditText,
    @JvmField val posaTextview: TextView,
    @JvmField val resistivitaSuoloSpinner: Spinner,
    @JvmField val resistivitaSuoloTablerow: TableRow,
    @JvmField val resistivitaSuoloTextview: TextView,
    @JvmField val risultatiTablelayout: TableLayout,
    @JvmField val risultatoCadutaTextview: TextView,
    @JvmField val risultatoCaricoTextview: TextView,
    @JvmField val risultatoCorrenteDispProtezioneTextview: TextView,
    @JvmField val risultatoDistanzaTraCarichiTextView: TextView,
    @JvmField val risultatoEnergiaCavoTextview: TextView,
    @JvmField val risultatoPerditePotenzaTextview: TextView,
    @JvmField val risultatoPortataTextview: TextView,
    @JvmField val risultatoSezioneNeutroTextview: TextView,
    @JvmField val risultatoSezionePeTextview: TextView,
    @JvmField val risultatoSezioneTextview: TextView,
    @JvmField val risultatoTensioneCaricoTextview: TextView,
    @JvmField val scrollview: ScrollView,
    @JvmField val sezioneNeutroTablerow: TableRow,
    @JvmField val sezionePeTablerow: TableRow,
    @JvmField val temperaturaAmbienteSpinner: Spinner,
    @JvmField val temperaturaAmbienteTextview: TextView,
    @JvmField val tensioneEdittext: EditText,
    @JvmField val tensioneTextview: TextView,
    @JvmField val tipocorrenteView: TipoCorrenteView,
    @JvmField val umisuraCadutaSpinner: TypedSpinner,
    @JvmField val umisuraCaricoSpinner: TypedSpinner,
    @JvmField val umisuraLunghezzaSpinner: LunghezzaSpinner,
    @JvmField val umisuraMaggiorazioneCaricoTextview: TextView,
    @JvmField val umisuraTensioneTextview: TextView
)
