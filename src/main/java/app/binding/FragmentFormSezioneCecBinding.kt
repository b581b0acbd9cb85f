package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_sezione_cec. */
class FragmentFormSezioneCecBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cadutaView: ExpressionView,
    @JvmField val cecFreeAirView: ExpressionView,
    @JvmField val cecInCableView: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
