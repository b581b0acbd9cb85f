package binding

import android.widget.Button
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner

/** Views of fragment_portata_conduttori_isolati_cec: the CEC ampacity of insulated conductors. */
class CalcoloBinding(
    @JvmField val root: ScrollView,
    @JvmField val calcolaButton: Button,
    @JvmField val conduttoreSpinner: ConduttoreSpinner,
    @JvmField val conduttoreTextview: TextView,
    @JvmField val conduttoriParalleloSpinner: ConduttoriParalleloSpinner,
    @JvmField val conduttoriParalleloTextview: TextView,
    @JvmField val numeroConduttoriSpinner: Spinner,
    @JvmField val numeroConduttoriTextview: TextView,
    @JvmField val posaSpinner: Spinner,
    @JvmField val posaTextview: TextView,
    @JvmField val opzioneSwitch: SwitchCompat,
    @JvmField val opzioneTextview: TextView,
    @JvmField val risultatoTextview: TextView,
    @JvmField val scrollview: ScrollView,
    @JvmField val sezioneSpinner: Spinner,
    @JvmField val sezioneTextview: TextView,
    @JvmField val temperaturaAmbienteSpinner: Spinner,
    @JvmField val temperaturaAmbienteTextview: TextView,
    @JvmField val temperaturaConduttoreSpinner: Spinner,
    @JvmField val temperaturaConduttoreTextview: TextView
)
