package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

/** The views of the layout fragment_partitore_corrente. */
class FragmentPartitoreCorrenteBinding(
    val root: ScrollView,
    val buttonResistoriStandard: Button,
    val calcolaButton: Button,
    val calcolaSpinner: Spinner,
    val i1EditText: EditText,
    val i1TableRow: TableRow,
    val i1TextView: TextView,
    val i2EditText: EditText,
    val i2TableRow: TableRow,
    val i2TextView: TextView,
    val iEditText: EditText,
    val iEditTextConSpinner: EditText,
    val iSpinner: Spinner,
    val iTableRow: TableRow,
    val iTablerowConSpinner: TableRow,
    val iTextView: TextView,
    val inputTablelayout: TableLayout,
    val partitoreImageView: ImageView,
    val r1EditText: EditText,
    val r1TableRow: TableRow,
    val r1TextView: TextView,
    val r2EditText: EditText,
    val r2TableRow: TableRow,
    val r2TextView: TextView,
    val risultatoTextView: TextView,
    val scrollview: ScrollView,
    val umisuraI1TextView: TextView,
    val umisuraI2TextView: TextView,
    val umisuraITextView: TextView,
    val umisuraIConSpinnerTextView: TextView,
    val umisuraR1TextView: TextView,
    val umisuraR2TextView: TextView
)
