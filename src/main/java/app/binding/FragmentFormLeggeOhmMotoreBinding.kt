package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_legge_ohm_motore: a heading and a formula per current type (DC, single, two and three phase) and the legend. */
class FragmentFormLeggeOhmMotoreBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val bifaseTextView: TextView,
    @JvmField val continuaTextView: TextView,
    @JvmField val formulaBifaseView: ExpressionView,
    @JvmField val formulaContinuaView: ExpressionView,
    @JvmField val formulaMonofaseView: ExpressionView,
    @JvmField val formulaTrifaseView: ExpressionView,
    @JvmField val legendaTextView: TextView,
    @JvmField val monofaseTextView: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val scrollView: ScrollView,
    @JvmField val trifaseTextView: TextView
)
