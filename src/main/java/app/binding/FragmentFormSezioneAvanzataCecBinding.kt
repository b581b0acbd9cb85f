package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_sezione_avanzata_cec. */
class FragmentFormSezioneAvanzataCecBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cadutaView: ExpressionView,
    @JvmField val rating100FreeAirView: ExpressionView,
    @JvmField val rating100InCableView: ExpressionView,
    @JvmField val rating80FreeAirView: ExpressionView,
    @JvmField val rating80InCableView: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val rating100Textview: TextView,
    @JvmField val rating80Textview: TextView,
    @JvmField val scrollview: ScrollView
)
