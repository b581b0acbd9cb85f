package layouts

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_base_1: one formula, the legend, the progress bar and the scroll view shown once filled. */
class FormulaBase1Binding(
    @JvmField val root: RelativeLayout,
    @JvmField val formulaView: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView,
    @Suppress("UNUSED_PARAMETER") kind: Int
)
