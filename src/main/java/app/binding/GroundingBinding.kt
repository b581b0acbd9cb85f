package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner

/** Views of fragment_impianto_di_terra. */
class GroundingBinding(
    @JvmField val root: ScrollView,
    @JvmField val calcolaButton: Button,
    @JvmField val dimensione1EditText: EditText,
    @JvmField val dimensione1TextView: TextView,
    @JvmField val dimensione2EditText: EditText,
    @JvmField val dimensione2TableRow: TableRow,
    @JvmField val dimensione2TextView: TextView,
    @JvmField val dispersoreImageview: ImageView,
    @JvmField val dispersoreSpinner: Spinner,
    @JvmField val dispersoreTextview: TextView,
    @JvmField val numDispersoriEdittext: EditText,
    @JvmField val numDispersoriTextview: TextView,
    @JvmField val resistivitaEditext: EditText,
    @JvmField val resistivitaTextview: TextView,
    @JvmField val risultatoTextview: TextView,
    @JvmField val scrollview: ScrollView,
    @JvmField val tensioneSicurezzaEdittext: EditText,
    @JvmField val tensioneSicurezzaTextview: TextView,
    @JvmField val terrenoSpinner: Spinner,
    @JvmField val terrenoTextview: TextView,
    @JvmField val umisuraDimensione1Spinner: LunghezzaSpinner,
    @JvmField val umisuraDimensione2Spinner: LunghezzaSpinner,
    @JvmField val umisuraResistivitaTextview: TextView,
    @JvmField val umisuraTensioneSicurezzaTextview: TextView
)
