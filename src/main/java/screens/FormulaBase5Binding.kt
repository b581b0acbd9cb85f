package screens

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_base_5: five formulas and a legend. */
class FormulaBase5Binding(
    @JvmField val root: RelativeLayout,
    @JvmField val primaryView: ExpressionView,
    @JvmField val secondaryView: ExpressionView,
    @JvmField val expressionA: ExpressionView,
    @JvmField val expressionB: ExpressionView,
    @JvmField val actionView: ExpressionView,
    @JvmField val titleView: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val scrollView: ScrollView
)
