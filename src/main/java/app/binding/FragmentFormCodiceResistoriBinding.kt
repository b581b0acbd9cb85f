package app.binding

import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView

/** Views of fragment_form_codice_resistori. */
class FragmentFormCodiceResistoriBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val progress: ProgressBar,
    @JvmField val res4ColoriFascia1Textview: TextView,
    @JvmField val res4ColoriFascia2Textview: TextView,
    @JvmField val res4ColoriFascia3Textview: TextView,
    @JvmField val res4ColoriFascia4Textview: TextView,
    @JvmField val res6ColoriFascia1Textview: TextView,
    @JvmField val res6ColoriFascia2Textview: TextView,
    @JvmField val res6ColoriFascia3Textview: TextView,
    @JvmField val res6ColoriFascia4Textview: TextView,
    @JvmField val res6ColoriFascia5Textview: TextView,
    @JvmField val res6ColoriFascia6Textview: TextView,
    @JvmField val resistori4ColoriTableLayout: TableLayout,
    @JvmField val resistori4ColoriTextview: TextView,
    @JvmField val resistori6ColoriTableLayout: TableLayout,
    @JvmField val resistori6ColoriTextview: TextView,
    @JvmField val scrollview: HorizontalScrollView
)
