package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_corrente_corto_circuito: short-circuit current and impedance, the fault currents by fault type with their headings, and the legend. */
class FragmentFormCorrenteCortoCircuitoBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val formulaIcc: ExpressionView,
    @JvmField val formulaIscL1L2L3: ExpressionView,
    @JvmField val formulaIscLL: ExpressionView,
    @JvmField val formulaIscLN: ExpressionView,
    @JvmField val formulaZcc: ExpressionView,
    @JvmField val labelL1L2L3: TextView,
    @JvmField val labelLL: TextView,
    @JvmField val labelLN: TextView,
    @JvmField val legendView: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val scrollView: ScrollView
)
