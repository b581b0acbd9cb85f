package binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** Views of fragment_lunghezza_antenna: frequency with its unit, velocity factor, result. */
class FragmentLunghezzaAntennaBinding(
    @JvmField val root: ScrollView,
    @JvmField val calcolaButton: Button,
    @JvmField val fattoreVelocitaEdittext: EditText,
    @JvmField val fattoreVelocitaTextview: TextView,
    @JvmField val frequenzaEdittext: EditText,
    @JvmField val frequenzaTextview: TextView,
    @JvmField val risultatoTextview: TextView,
    @JvmField val scrollview: ScrollView,
    @JvmField val umisuraFrequenzaSpinner: Spinner
)
