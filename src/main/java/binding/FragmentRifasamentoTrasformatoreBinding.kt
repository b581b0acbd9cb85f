package binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

/** The views of the layout fragment_rifasamento_trasformatore. */
class FragmentRifasamentoTrasformatoreBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val correnteVuotoEdittext: EditText,
    val correnteVuotoTextview: TextView,
    val potenzaEdittext: EditText,
    val potenzaTextview: TextView,
    val risultatoTextview: TextView,
    val scrollview: ScrollView,
    val umisuraCorrenteVuotoTextview: TextView,
    val umisuraPotenzaTextview: TextView
)
