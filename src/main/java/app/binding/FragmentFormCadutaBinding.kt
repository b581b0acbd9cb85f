package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_caduta (voltage drop, also with distributed loads): a heading and a formula for DC, single phase and three phase, and the legend. */
class FragmentFormCadutaBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val firstTitle: TextView,
    @JvmField val firstExpression: ExpressionView,
    @JvmField val secondTitle: TextView,
    @JvmField val secondExpression: ExpressionView,
    @JvmField val thirdTitle: TextView,
    @JvmField val thirdExpression: ExpressionView,
    @JvmField val legend: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollView: ScrollView
) {
    companion object {
        /** Inflates fragment_form_caduta; a view missing from it is reported by its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentFormCadutaBinding {
            val root = inflater.inflate(R.layout.fragment_form_caduta, parent, false) as RelativeLayout
            fun <T : android.view.View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return FragmentFormCadutaBinding(root, find(R.id.first_title), find(R.id.first_expression), find(R.id.second_title), find(R.id.second_expression), find(R.id.third_title), find(R.id.third_expression), find(R.id.legenda_textview), find(R.id.progress), find(R.id.scrollview))
        }
    }
}
