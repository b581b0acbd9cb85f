package app.binding

import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView

/** Views of fragment_form_codice_induttori. */
class FragmentFormCodiceInduttoriBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val progress: ProgressBar,
    @JvmField val res4ColoriFascia1Textview: TextView,
    @JvmField val res4ColoriFascia2Textview: TextView,
    @JvmField val res4ColoriFascia3Textview: TextView,
    @JvmField val res4ColoriFascia4Textview: TextView,
    @JvmField val resistori4ColoriTableLayout: TableLayout,
    @JvmField val scrollview: HorizontalScrollView
)
