package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

/** The views of the layout fragment_codice_condensatori. */
class FragmentCodiceCondensatoriBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val codiceEditText: EditText,
    val codiceTextView: TextView,
    val risultatoTextView: TextView,
    val scrollView: ScrollView
)
