package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_impedenza_da_resistenza_reattanza. */
class FragmentFormImpedenzaDaResistenzaReattanzaBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val formulaParalleloView: ExpressionView,
    @JvmField val formulaSerie1View: ExpressionView,
    @JvmField val formulaSerie2View: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val paralleloTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView,
    @JvmField val serieTextview: TextView
)
