package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_crl. */
class FragmentFormCrlBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val crlMaggioreTextview: TextView,
    @JvmField val crlMinoreTextview: TextView,
    @JvmField val formulaCrlView: ExpressionView,
    @JvmField val formulaLunghezzaView: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val lunghezzaMaxTetxview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
