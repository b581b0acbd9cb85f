package app.binding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TableRow
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ColoredSpinner

/** The views of the layout fragment_codice_resistori. */
class FragmentCodiceResistoriBinding(
    val root: ScrollView,
    val calcolaButton: Button,
    val fascia1Imageview: ImageView,
    val fascia1Spinner: ColoredSpinner,
    val fascia1Tablerow: TableRow,
    val fascia1Textview: TextView,
    val fascia2Imageview: ImageView,
    val fascia2Spinner: ColoredSpinner,
    val fascia2Textview: TextView,
    val fascia3Imageview: ImageView,
    val fascia3Spinner: ColoredSpinner,
    val fascia3Textview: TextView,
    val fascia4Imageview: ImageView,
    val fascia4Spinner: ColoredSpinner,
    val fascia4Textview: TextView,
    val fascia5Imageview: ImageView,
    val fascia5Spinner: ColoredSpinner,
    val fascia5Tablerow: TableRow,
    val fascia5Textview: TextView,
    val fascia6Imageview: ImageView,
    val fascia6Spinner: ColoredSpinner,
    val fascia6Tablerow: TableRow,
    val fascia6Textview: TextView,
    val layoutResistore: LinearLayout,
    val numeroFasceRadioGroup: RadioGroup,
    val numeroFasceTextview: TextView,
    val radio3fasce: RadioButton,
    val radio4fasce: RadioButton,
    val radio5fasce: RadioButton,
    val radio6fasce: RadioButton,
    val risultatoTextview: TextView,
    val scrollview: ScrollView
)
