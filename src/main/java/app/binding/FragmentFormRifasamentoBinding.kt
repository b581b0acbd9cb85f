package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_rifasamento: reactive power, the capacitor for single phase/star and for delta with their headings, and the legend. */
class FragmentFormRifasamentoBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val formulaCondensatoreRifasamentoMonofaseView: ExpressionView,
    @JvmField val formulaCondensatoreRifasamentoTrifaseDeltaView: ExpressionView,
    @JvmField val formulaPotenzaReattivaView: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val monofaseTrifaseYTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView,
    @JvmField val trifaseDeltaTextview: TextView
)
