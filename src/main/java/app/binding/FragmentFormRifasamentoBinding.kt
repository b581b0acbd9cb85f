package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_rifasamento. */
class FragmentFormRifasamentoBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val monofaseView: ExpressionView,
    @JvmField val trifaseDeltaView: ExpressionView,
    @JvmField val potenzaReattivaView: ExpressionView,
    @JvmField val legendaTextView: TextView,
    @JvmField val monofaseTrifaseYTextView: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val scrollView: ScrollView,
    @JvmField val trifaseDeltaTextView: TextView
)
