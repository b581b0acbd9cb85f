package binding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** Views of fragment_resistenza_ridurre_tensione: two voltages, the load's current, diagram, result. */
class FragmentResistenzaRidurreTensioneBinding(
    @JvmField val root: ScrollView,
    @JvmField val assorbimentoEdittext: EditText,
    @JvmField val assorbimentoTextview: TextView,
    @JvmField val buttonAiuto: Button,
    @JvmField val buttonResistoriStandard: Button,
    @JvmField val risultatoTextview: TextView,
    @JvmField val schemaImageview: ImageView,
    @JvmField val scrollview: ScrollView,
    @JvmField val tensioneInEdittext: EditText,
    @JvmField val tensioneInTextView: TextView,
    @JvmField val tensioneOutEdittext: EditText,
    @JvmField val tensioneOutTextView: TextView,
    @JvmField val umisuraAssorbimentoSpinner: Spinner,
    @JvmField val uTextview: TextView,
    @JvmField val vTextview: TextView
)
