package databinding

import android.widget.Button
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner

/** Views of the layout fragment_portata_conduttori_nudi_nec (bare conductor ampacity, NEC), in id order. */
class FragmentPortataConduttoriNudiNecBinding(
    @JvmField val root: ScrollView,
    @JvmField val calcolaButton: Button,
    @JvmField val conduttoreSpinner: ConduttoreSpinner,
    @JvmField val conduttoreTextview: TextView,
    @JvmField val conduttoriInParallelo: ConduttoriParalleloSpinner,
    @JvmField val conduttoriParalleloTextview: TextView,
    @JvmField val numeroTotaleConduttoriSpinner: Spinner,
    @JvmField val numeroTotaleConduttoriTextview: TextView,
    @JvmField val posaSpinner: Spinner,
    @JvmField val posaTextview: TextView,
    @JvmField val risultatoTextview: TextView,
    @JvmField val rootScrollview: ScrollView,
    @JvmField val sezioneSpinner: Spinner,
    @JvmField val sezioneTextview: TextView,
    @JvmField val temperaturaAmbienteSpinner: Spinner,
    @JvmField val temperaturaAmbienteTextview: TextView,
    @JvmField val tipoSpinner: Spinner,
    @JvmField val tipoTextview: TextView
)
