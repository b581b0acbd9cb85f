package databinding

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/** Views of fragment_correnti_guasto_stringhe: strings, fields, string current, total, the four fault currents. */
class FragmentCorrentiGuastoStringheBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val correnteStringaEdittext: EditText,
    val icc1Textview: TextView,
    val icc2Textview: TextView,
    val icc3Textview: TextView,
    val icc4Textview: TextView,
    val numeroCampiEdittext: EditText,
    val numeroStringheEdittext: EditText,
    val quadroInverterLayout: LinearLayout,
    val scrollview: ScrollView,
    val stringheQuadroLayout: LinearLayout,
    val totStringheEdittext: EditText
)
