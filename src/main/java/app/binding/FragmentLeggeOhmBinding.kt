package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TableRow
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.ui.TypedSpinner

/** The views of the layout fragment_legge_ohm, shared by the Ohm's law screens. */
class FragmentLeggeOhmBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val input1Edittext: EditText,
    val input1Textview: TextView,
    val input2Edittext: EditText,
    val input2Tablerow: TableRow,
    val input2Textview: TextView,
    val input3Edittext: EditText,
    val input3Tablerow: TableRow,
    val input3Textview: TextView,
    val inputsSpinner: TypedSpinner,
    val phiEditext: EditText,
    val phiSpinner: TypedSpinner,
    val phiTablerow: TableRow,
    val risultatoTextview: TextView,
    val scrollview: ScrollView,
    val tipoCorrenteView: TipoCorrenteView,
    val umisuraInput1Spinner: TypedSpinner,
    val umisuraInput2Spinner: TypedSpinner,
    val umisuraInput3Spinner: TypedSpinner
)
