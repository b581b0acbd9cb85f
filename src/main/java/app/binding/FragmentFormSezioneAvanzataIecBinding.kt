package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_sezione_avanzata_iec: voltage drop, the three fuse conditions (formulaView1-3, heading textView1), the breaker condition (formulaView4, heading textView2) and the legend (textView3). */
class FragmentFormSezioneAvanzataIecBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cadutaView: ExpressionView,
    @JvmField val formulaView1: ExpressionView,
    @JvmField val formulaView2: ExpressionView,
    @JvmField val formulaView3: ExpressionView,
    @JvmField val formulaView4: ExpressionView,
    @JvmField val textView1: TextView,
    @JvmField val textView2: TextView,
    @JvmField val textView3: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
