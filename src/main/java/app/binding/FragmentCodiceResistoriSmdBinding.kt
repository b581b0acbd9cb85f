package app.binding

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

/** The views of the layout fragment_codice_resistori_smd. */
class FragmentCodiceResistoriSmdBinding(
    val root: ScrollView,
    val barraSopraCheckBox: CheckBox,
    val barraSottoCheckBox: CheckBox,
    val bs1852CheckBox: CheckBox,
    val calcolaButton: Button,
    val codiceEditText: EditText,
    val codiceTextView: TextView,
    val risultatoTextView: TextView,
    val scrollView: ScrollView
)
