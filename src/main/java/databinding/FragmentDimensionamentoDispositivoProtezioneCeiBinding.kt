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
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.ui.TypedSpinner

/** Views of the page's layout, in the order its onCreateView passes them. */
class FragmentDimensionamentoDispositivoProtezioneCeiBinding(
    @JvmField val root: ScrollView,
    @JvmField val calcolaButton: Button,
    @JvmField val caricoEdittext: EditText,
    @JvmField val caricoTextview: TextView,
    @JvmField val caviInParalleloStessoCondottoSwitch: SwitchCompat,
    @JvmField val caviInParalleloStessoCondottoTextview: TextView,
    @JvmField val conduttoreSpinner: ConduttoreSpinner,
    @JvmField val conduttoreTextview: TextView,
    @JvmField val conduttoriInParalleloSpinner: ConduttoriParalleloSpinner,
    @JvmField val conduttoriInParalleloTextview: TextView,
    @JvmField val cosphiEdittext: EditText,
    @JvmField val cosphiTextview: TextView,
    @JvmField val dispositivoProtezioneSpinner: Spinner,
    @JvmField val dispositivoProtezioneTextview: TextView,
    @JvmField val distorsioneArmonicaSpinner: Spinner,
    @JvmField val distorsioneArmonicaTableRow: TableRow,
    @JvmField val distorsioneArmonicaTextView: TextView,
    @JvmField val etichettaCorrenteImpiegoTextview: TextView,
    @JvmField val etichettaDispositivoProtezioneTextview: TextView,
    @JvmField val etichettaPortataTextview: TextView,
    @JvmField val isolamentoSpinner: Spinner,
    @JvmField val isolamentoTextview: TextView,
    @JvmField val numCircuitiSpinner: Spinner,
    @JvmField val numCircuitiTextview: TextView,
    @JvmField val posaButton: ImageButton,
    @JvmField val posaEdittext: EditText,
    @JvmField val posaTextview: TextView,
    @JvmField val profonditaPosaSpinner: Spinner,
    @JvmField val profonditaPosaTableRow: TableRow,
    @JvmField val profonditaPosaTextView: TextView,
    @JvmField val resistivitaSuoloSpinner: Spinner,
    @JvmField val resistivitaSuoloTablerow: TableRow,
    @JvmField val resistivitaSuoloTextview: TextView,
    @JvmField val risultatiTablelayout: TableLayout,
    @JvmField val risultatoCorrenteImpiegoTextview: TextView,
    @JvmField val risultatoDispositivoProtezioneTextview: TextView,
    @JvmField val risultatoPortataTextview: TextView,
    @JvmField val scrollview: ScrollView,
    @JvmField val sezioneSpinner: Spinner,
    @JvmField val sezioneTextview: TextView,
    @JvmField val temperaturaAmbienteSpinner: Spinner,
    @JvmField val temperaturaAmbienteTextview: TextView,
    @JvmField val tensioneEdittext: EditText,
    @JvmField val tensioneTextview: TextView,
    @JvmField val tipocorrenteView: TipoCorrenteView,
    @JvmField val umisuraCaricoSpinner: TypedSpinner,
    @JvmField val umisuraTensioneTextview: TextView
)
