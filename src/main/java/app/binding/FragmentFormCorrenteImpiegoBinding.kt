package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_corrente_impiego. */
class FragmentFormCorrenteImpiegoBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val bifaseTextview: TextView,
    @JvmField val formulaBifase1View: ExpressionView,
    @JvmField val formulaBifase2View: ExpressionView,
    @JvmField val formulaMonofase1View: ExpressionView,
    @JvmField val formulaMonofase2View: ExpressionView,
    @JvmField val formulaPotenzaApparenteView: ExpressionView,
    @JvmField val formulaTrifase1View: ExpressionView,
    @JvmField val formulaTrifase2View: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val monofaseTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView,
    @JvmField val trifaseTextview: TextView
)
