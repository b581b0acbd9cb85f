package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_termistori. */
class FragmentFormTermistoriBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cuTextView: TextView,
    @JvmField val formulaCu1View: ExpressionView,
    @JvmField val formulaCu2View: ExpressionView,
    @JvmField val formulaCu3View: ExpressionView,
    @JvmField val formulaCu4View: ExpressionView,
    @JvmField val formulaCu5View: ExpressionView,
    @JvmField val formulaCu6View: ExpressionView,
    @JvmField val formulaNi1View: ExpressionView,
    @JvmField val formulaNi2View: ExpressionView,
    @JvmField val formulaNi3View: ExpressionView,
    @JvmField val formulaNi4View: ExpressionView,
    @JvmField val formulaNi5View: ExpressionView,
    @JvmField val formulaNtcView: ExpressionView,
    @JvmField val formulaPt1View: ExpressionView,
    @JvmField val formulaPt2View: ExpressionView,
    @JvmField val formulaPt3View: ExpressionView,
    @JvmField val formulaPt4View: ExpressionView,
    @JvmField val formulaPt5View: ExpressionView,
    @JvmField val formulaTermocoppieK1View: ExpressionView,
    @JvmField val formulaTermocoppieK2View: ExpressionView,
    @JvmField val formulaTermocoppieK3View: ExpressionView,
    @JvmField val formulaTermocoppieK4View: ExpressionView,
    @JvmField val formulaTermocoppieView: ExpressionView,
    @JvmField val legendaTextView: TextView,
    @JvmField val niTextView: TextView,
    @JvmField val ntcTextView: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val ptTextView: TextView,
    @JvmField val scrollview: ScrollView,
    @JvmField val termocoppieKTextView: TextView,
    @JvmField val termocoppieTextView: TextView
)
