package app.binding

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Views of fragment_corrente_impiego. */
class BindingImpiego(
    val root: CoordinatorLayout,
    val aggiungiFab: FloatingActionButton,
    val carichiLayout: LinearLayout,
    val emptyView: LinearLayout,
    val fattoreEditText: EditText,
    val fattoreTextView: TextView,
    val risultatoTextView: TextView,
    val scrollView: ScrollView,
    val tensioneConcatenataEditText: EditText,
    val tensioneConcatenataRow: TableRow,
    val tensioneConcatenataTextView: TextView,
    val tensioneEsercizioSpinner: Spinner,
    val tensioneEsercizioTextView: TextView,
    val tensioneMonofaseEditText: EditText,
    val tensioneMonofaseRow: TableRow,
    val tensioneMonofaseTextView: TextView,
    val umisuraTensioneConcatenataTextView: TextView,
    val umisuraTensioneMonofaseTextView: TextView,
)
