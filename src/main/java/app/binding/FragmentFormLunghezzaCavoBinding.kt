package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_lunghezza_cavo. */
class FragmentFormLunghezzaCavoBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val continuaTextview: TextView,
    @JvmField val formulaContinuaView: ExpressionView,
    @JvmField val formulaMonofaseView: ExpressionView,
    @JvmField val formulaTrifaseView: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val monofaseBifaseTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView,
    @JvmField val trifaseTextview: TextView
)
