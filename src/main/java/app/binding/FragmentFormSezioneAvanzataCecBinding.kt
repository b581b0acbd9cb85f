package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_sezione_avanzata_cec: voltage drop, the 100% rated device in free air and in cable (formulaView1-2, heading textView2), the 80% rated one (formulaView3-4, heading textView3) and the legend (textView1). */
class FragmentFormSezioneAvanzataCecBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cadutaView: ExpressionView,
    @JvmField val formulaView1: ExpressionView,
    @JvmField val formulaView2: ExpressionView,
    @JvmField val formulaView3: ExpressionView,
    @JvmField val formulaView4: ExpressionView,
    @JvmField val textView1: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val textView2: TextView,
    @JvmField val textView3: TextView,
    @JvmField val scrollview: ScrollView
)
