package formulabinding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_base_6: six formulas and a legend. */
class FormulaBase6Binding(
    @JvmField val root: RelativeLayout,
    @JvmField val formula1: ExpressionView,
    @JvmField val formula2: ExpressionView,
    @JvmField val formula3: ExpressionView,
    @JvmField val formula4: ExpressionView,
    @JvmField val formula5: ExpressionView,
    @JvmField val formula6: ExpressionView,
    @JvmField val legend: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
