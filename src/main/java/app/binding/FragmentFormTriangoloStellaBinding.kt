package app.binding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_triangolo_stella: delta-to-star and star-to-delta formulas with their headings and the diagram. */
class FragmentFormTriangoloStellaBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val formulaRaView: ExpressionView,
    @JvmField val formulaRabView: ExpressionView,
    @JvmField val formulaRacView: ExpressionView,
    @JvmField val formulaRbView: ExpressionView,
    @JvmField val formulaRbcView: ExpressionView,
    @JvmField val formulaRcView: ExpressionView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val scrollView: ScrollView,
    @JvmField val stellaTriangoloImageView: ImageView,
    @JvmField val stellaTriangoloTextView: TextView,
    @JvmField val triangoloStellaTextView: TextView
)
