package binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

/** Views of fragment_primario_secondario_trasformatore: what to compute, four rows of inputs, result. */
class FragmentPrimarioSecondarioTrasformatoreBinding(
    @JvmField val root: ScrollView,
    @JvmField val calcolaButton: Button,
    @JvmField val calcolaSpinner: Spinner,
    @JvmField val tableLayout: TableLayout,
    @JvmField val risultatoTextview: TextView,
    @JvmField val risultatoScrollview: ScrollView,
    @JvmField val spirePrimarioEdittext: EditText,
    @JvmField val rigaspirePrimario: TableRow,
    @JvmField val spirePrimario: TextView,
    @JvmField val spireSecondarioEdittext: EditText,
    @JvmField val rigaspireSecondario: TableRow,
    @JvmField val spireSecondario: TextView,
    @JvmField val tensionePrimarioEdittext: EditText,
    @JvmField val rigatensionePrimario: TableRow,
    @JvmField val tensionePrimario: TextView,
    @JvmField val tensioneSecondarioEdittext: EditText,
    @JvmField val rigatensioneSecondario: TableRow,
    @JvmField val tensioneSecondario: TextView,
    @JvmField val unitatensionePrimario: TextView,
    @JvmField val unitatensioneSecondario: TextView
)
