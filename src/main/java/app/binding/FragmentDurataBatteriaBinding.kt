package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import it.lannono.androidutils.ui.TypedSpinner

/** The views of the layout fragment_durata_batteria. */
class FragmentDurataBatteriaBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val capacitaEditText: EditText,
    val capacitaTextView: TextView,
    val caricoEditText: EditText,
    val caricoTextView: TextView,
    val collegamentoImageview: ImageView,
    val collegamentoSpinner: TypedSpinner,
    val collegamentoTextView: TextView,
    val etichettaCapacitaTextview: TextView,
    val etichettaCaricoTextview: TextView,
    val etichettaDurataTextview: TextView,
    val etichettaEfficienzaTextview: TextView,
    val etichettaTensioneTextview: TextView,
    val numeroBatterieEditText: EditText,
    val numeroBatterieTableRow: TableRow,
    val numeroBatterieTextView: TextView,
    val peukertEditText: EditText,
    val peukertTextView: TextView,
    val profonditaScaricaEditText: EditText,
    val profonditaScaricaTextView: TextView,
    val risultatiTableLayout: TableLayout,
    val risultatoCapacitaTableRow: TableRow,
    val risultatoCapacitaTextview: TextView,
    val risultatoCaricoTextview: TextView,
    val risultatoDurataTextview: TextView,
    val risultatoEfficienzaTextview: TextView,
    val risultatoTensioneTableRow: TableRow,
    val risultatoTensioneTextview: TextView,
    val scrollview: ScrollView,
    val tensioneEditText: EditText,
    val tensioneTextView: TextView,
    val umisuraCapacitaTextView: TextView,
    val umisuraCaricoSpinner: TypedSpinner,
    val umisuraProfonditaScaricaTextView: TextView,
    val umisuraTensioneTextView: TextView
)
