package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.ui.TypedSpinner

/** Views of the layout fragment_lunghezza_massima_cavo (max cable length for a voltage drop), in id order. */
class BindingLunghezzaCavo(
    @JvmField val root: ScrollView,
    @JvmField val cadutaEdittext: EditText,
    @JvmField val cadutaTextview: TextView,
    @JvmField val calcolaButton: Button,
    @JvmField val caricoEdittext: EditText,
    @JvmField val caricoTextview: TextView,
    @JvmField val conduttoreSpinner: ConduttoreSpinner,
    @JvmField val conduttoreTextview: TextView,
    @JvmField val conduttoriParalleloSpinner: ConduttoriParalleloSpinner,
    @JvmField val conduttoriParalleloTextview: TextView,
    @JvmField val cosphiEdittext: EditText,
    @JvmField val cosphiTextview: TextView,
    @JvmField val risultatoTextview: TextView,
    @JvmField val risultatoScroll: ScrollView,
    @JvmField val sezioneSpinner: Spinner,
    @JvmField val sezioneTextview: TextView,
    @JvmField val temperaturaEdittext: EditText,
    @JvmField val temperaturaTextview: TextView,
    @JvmField val tensioneEdittext: EditText,
    @JvmField val tensioneTextview: TextView,
    @JvmField val tipoCavoSpinner: Spinner,
    @JvmField val tipoCavoTextview: TextView,
    @JvmField val tipoCorrenteView: TipoCorrenteView,
    @JvmField val umisuraCadutaSpinner: TypedSpinner,
    @JvmField val umisuraCaricoSpinner: TypedSpinner,
    @JvmField val umisuraSezioneSpinner: UmisuraSezioneSpinner,
    @JvmField val umisuraTemperaturaSpinner: TemperaturaSpinner,
    @JvmField val umisuraTensioneTextview: TextView
)
