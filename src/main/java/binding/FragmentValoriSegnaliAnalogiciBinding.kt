package binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** Views of fragment_valori_segnali_analogici: input range, value, output range, result. */
class FragmentValoriSegnaliAnalogiciBinding(
    @JvmField val root: ScrollView,
    @JvmField val calcolaButton: Button,
    @JvmField val maxIngressoEdittext: EditText,
    @JvmField val maxIngressoTextview: TextView,
    @JvmField val maxUscitaEdittext: EditText,
    @JvmField val maxUscitaTextview: TextView,
    @JvmField val minIngressoEdittext: EditText,
    @JvmField val minIngressoTextview: TextView,
    @JvmField val minUscitaEdittext: EditText,
    @JvmField val minUscitaTextview: TextView,
    @JvmField val rangeIngressoSpinner: Spinner,
    @JvmField val rangeIngressoTextview: TextView,
    @JvmField val rangeUscitaSpinner: Spinner,
    @JvmField val rangeUscitaTextview: TextView,
    @JvmField val risultatoTextview: TextView,
    @JvmField val scrollview: ScrollView,
    @JvmField val unitaMaxIngressoTextview: TextView,
    @JvmField val unitaMaxUscitaTextview: TextView,
    @JvmField val unitaMinIngressoTextview: TextView,
    @JvmField val unitaMinUscitaTextview: TextView,
    @JvmField val unitaValoreIngressoTextview: TextView,
    @JvmField val valoreIngressoEdittext: EditText,
    @JvmField val valoreIngressoTextview: TextView
)
