package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_legge_ohm_prima: Ohm's law for direct and alternating current and the legend. */
class FragmentFormLeggeOhmPrimaBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val alternataTextView: TextView,
    @JvmField val continuaTextView: TextView,
    @JvmField val formulaImpedenzaView: ExpressionView,
    @JvmField val formulaIntensitaAlternataView: ExpressionView,
    @JvmField val formulaIntensitaContinuaView: ExpressionView,
    @JvmField val formulaResistenzaView: ExpressionView,
    @JvmField val formulaTensioneAlternataView: ExpressionView,
    @JvmField val formulaTensioneContinuaView: ExpressionView,
    @JvmField val legendaTextView: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val scrollView: ScrollView
)
