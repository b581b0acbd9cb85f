package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of a page with two formulas and a legend (fragment_form_base_2, fragment_form_sezione_iec/nec). */
class FormulaProtezioneCavoBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val formula1: ExpressionView,
    @JvmField val formula2: ExpressionView,
    @JvmField val legend: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
