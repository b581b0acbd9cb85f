package binding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

/** Views of fragment_partitore_tensione: what to compute, Vin, Vout, R1, R2, diagram, result. */
class FragmentPartitoreTensioneBinding(
    @JvmField val root: ScrollView,
    @JvmField val buttonResistoriStandard: Button,
    @JvmField val buttonCalcola: Button,
    @JvmField val calcolaSpinner: Spinner,
    @JvmField val partitoreImageview: ImageView,
    @JvmField val r1Edittext: EditText,
    @JvmField val r1Tablerow: TableRow,
    @JvmField val r1Textview: TextView,
    @JvmField val r2Edittext: EditText,
    @JvmField val r2Tablerow: TableRow,
    @JvmField val r2Textview: TextView,
    @JvmField val risultatoTextview: TextView,
    @JvmField val scrollview: ScrollView,
    @JvmField val r1UmisuraTextview: TextView,
    @JvmField val r2UmisuraTextview: TextView,
    @JvmField val vinUmisuraTextview: TextView,
    @JvmField val voutUmisuraTextview: TextView,
    @JvmField val vinEdittext: EditText,
    @JvmField val vinTablerow: TableRow,
    @JvmField val vinTextview: TextView,
    @JvmField val voutEdittext: EditText,
    @JvmField val voutTablerow: TableRow,
    @JvmField val voutTextview: TextView
)
