package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of a page with four formulas and a legend (conversions of RPM, section and temperature, transformer short circuit, neutral current). */
class FormulaCorrenteCortoCircuitoTrasfBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val formula1View: ExpressionView,
    @JvmField val formula2View: ExpressionView,
    @JvmField val formula3View: ExpressionView,
    @JvmField val formula4View: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
