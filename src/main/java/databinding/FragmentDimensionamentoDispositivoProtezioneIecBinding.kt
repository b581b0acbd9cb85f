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

/** Views of the layout fragment_dimensionamento_dispositivo_protezione_iec, in id order. */
class FragmentDimensionamentoDispositivoProtezioneIecBinding(
    @JvmField val root: ScrollView,
    @JvmField val calcolaButton: Button,
    @JvmField val caricoEditText: EditText,
    @JvmField val caricoTextView: TextView,
    @JvmField val caviSwitch: SwitchCompat,
    @JvmField val caviTextView: TextView,
    @JvmField val conduttoreSpinner: ConduttoreSpinner,
    @JvmField val conduttoreTextView: TextView,
    @JvmField val conduttoriSpinner: ConduttoriParalleloSpinner,
    @JvmField val conduttoriTextView: TextView,
    @JvmField val cosPhiEditText: EditText,
    @JvmField val cosPhiTextView: TextView,
    @JvmField val dispositivoProtezioneSpinner: Spinner,
    @JvmField val dispositivoProtezioneTextView: TextView,
    @JvmField val distorsioneSpinner: Spinner,
    @JvmField val distorsioneRow: TableRow,
    @JvmField val distorsioneTextView: TextView,
    @JvmField val etichettaCorrenteTextView: TextView,
    @JvmField val etichettaDispositivoTextView: TextView,
    @JvmField val etichettaPortataTextView: TextView,
    @JvmField val isolamentoSpinner: Spinner,
    @JvmField val isolamentoTextView: TextView,
    @JvmField val numCircuitiSpinner: Spinner,
    @JvmField val numCircuitiTextView: TextView,
    @JvmField val posaButton: ImageButton,
    @JvmField val posaEditText: EditText,
    @JvmField val posaTextView: TextView,
    @JvmField val resistivitaSpinner: Spinner,
    @JvmField val resistivitaRow: TableRow,
    @JvmField val resistivitaTextView: TextView,
    @JvmField val risultatiTableLayout: TableLayout,
    @JvmField val risultatoCorrenteTextView: TextView,
    @JvmField val risultatoDispositivoTextView: TextView,
    @JvmField val risultatoPortataTextView: TextView,
    @JvmField val risultatiScrollView: ScrollView,
    @JvmField val sezioneSpinner: Spinner,
    @JvmField val sezioneTextView: TextView,
    @JvmField val temperaturaSpinner: Spinner,
    @JvmField val temperaturaTextView: TextView,
    @JvmField val tensioneEditText: EditText,
    @JvmField val tensioneTextView: TextView,
    @JvmField val tipoCorrenteView: TipoCorrenteView,
    @JvmField val umisuraCaricoSpinner: TypedSpinner,
    @JvmField val umisuraTensioneTextView: TextView
)
