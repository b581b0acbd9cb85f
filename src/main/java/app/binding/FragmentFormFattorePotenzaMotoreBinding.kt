package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_fattore_potenza_motore. */
class FragmentFormFattorePotenzaMotoreBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val bifaseTextview: TextView,
    @JvmField val formulaBifaseView: ExpressionView,
    @JvmField val formulaMonofaseView: ExpressionView,
    @JvmField val formulaTrifaseView: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val monofaseTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView,
    @JvmField val trifaseTextview: TextView
)
