package binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_base_3: three formulas and a legend. */
class FormulaBase3Binding(
    @JvmField val root: RelativeLayout,
    @JvmField val formula1: ExpressionView,
    @JvmField val formula2: ExpressionView,
    @JvmField val formula3: ExpressionView,
    @JvmField val legenda: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
