package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_reattanza. */
class FragmentFormReattanzaBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val formulaCapacitanzaView: ExpressionView,
    @JvmField val formulaFrequenzaAngolareView: ExpressionView,
    @JvmField val formulaFrequenzaDaReattanzaCapacitivaView: ExpressionView,
    @JvmField val formulaFrequenzaDaReattanzaInduttivaView: ExpressionView,
    @JvmField val formulaInduttanzaView: ExpressionView,
    @JvmField val formulaReattanzaCapacitivaView: ExpressionView,
    @JvmField val formulaReattanzaInduttivaView: ExpressionView,
    @JvmField val frequenzaAngolareTextview: TextView,
    @JvmField val legendaTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val reattanzaCapacitivaTextview: TextView,
    @JvmField val reattanzaInduttivaTextview: TextView,
    @JvmField val scrollview: ScrollView
)
