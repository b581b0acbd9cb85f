package app.binding

import android.widget.Button
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import android.widget.EditText
import android.widget.LinearLayout
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import it.lannono.androidutils.ui.TypedSpinner
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner

/** Views of fragment_corrente_cortocircuito_cabina_trasformazione. */
class BindingCorrenteCortoCircuito(
    @JvmField val root: ScrollView,
    @JvmField val calcolaButton: Button,
    @JvmField val conduttoreBassaTensioneSpinner: ConduttoreSpinner,
    @JvmField val conduttoreBassaTensioneTextview: TextView,
    @JvmField val conduttoreMediaTensioneSpinner: ConduttoreSpinner,
    @JvmField val conduttoreMediaTensioneTextview: TextView,
    @JvmField val conduttoriParalleloBassaTensioneSpinner: ConduttoriParalleloSpinner,
    @JvmField val conduttoriParalleloBassaTensioneTextview: TextView,
    @JvmField val conduttoriParalleloMediaTensioneSpinner: ConduttoriParalleloSpinner,
    @JvmField val conduttoriParalleloMediaTensioneTextview: TextView,
    @JvmField val etichettaIccFineLineaBtTextview: TextView,
    @JvmField val etichettaIccFineLineaMtTextview: TextView,
    @JvmField val etichettaIccSecondarioTextview: TextView,
    @JvmField val inputReteEdittext: EditText,
    @JvmField val inputReteSpinner: TypedSpinner,
    @JvmField val lunghezzaBassaTensioneEdittext: EditText,
    @JvmField val lunghezzaBassaTensioneTextview: TextView,
    @JvmField val lunghezzaMediaTensioneEdittext: EditText,
    @JvmField val lunghezzaMediaTensioneTextview: TextView,
    @JvmField val perditeEdittext: EditText,
    @JvmField val perditeTextview: TextView,
    @JvmField val potenzaTrasformatoreEdittext: EditText,
    @JvmField val potenzaTrasformatoreTextview: TextView,
    @JvmField val risultatiView: LinearLayout,
    @JvmField val risultatoIccFineLineaBtTextview: TextView,
    @JvmField val risultatoIccFineLineaMtTextview: TextView,
    @JvmField val risultatoIccSecondarioTextview: TextView,
    @JvmField val scrollview: ScrollView,
    @JvmField val sezioneBassaTensioneSpinner: Spinner,
    @JvmField val sezioneBassaTensioneTextview: TextView,
    @JvmField val sezioneMediaTensioneSpinner: Spinner,
    @JvmField val sezioneMediaTensioneTextview: TextView,
    @JvmField val tensioneCortocircuitoEditext: EditText,
    @JvmField val tensioneCortocircuitoTextview: TextView,
    @JvmField val tensionePrimarioEdittext: EditText,
    @JvmField val tensionePrimarioTextview: TextView,
    @JvmField val tensioneSecondarioEdittext: EditText,
    @JvmField val tensioneSecondarioTextview: TextView,
    @JvmField val tipoLineaSpinner: TypedSpinner,
    @JvmField val tipoLineaTextview: TextView,
    @JvmField val umisuraInputReteTextview: TextView,
    @JvmField val umisuraLunghezzaBassaTensioneSpinner: LunghezzaSpinner,
    @JvmField val umisuraLunghezzaMediaTensioneSpinner: LunghezzaSpinner,
    @JvmField val umisuraPerditeSpinner: TypedSpinner,
    @JvmField val umisuraPotenzaTrasformatoreTextview: TextView,
    @JvmField val umisuraSezioneBassaTensioneSpinner: UmisuraSezioneSpinner,
    @JvmField val umisuraSezioneMediaTensioneSpinner: UmisuraSezioneSpinner,
    @JvmField val umisuraTensioneCortocircuitoTextview: TextView,
    @JvmField val umisuraTensionePrimarioTextview: TextView,
    @JvmField val umisuraTensioneSecondarioTextview: TextView
)
