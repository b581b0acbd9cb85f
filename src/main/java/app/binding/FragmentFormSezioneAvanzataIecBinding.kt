package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_sezione_avanzata_iec. */
class FragmentFormSezioneAvanzataIecBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cadutaView: ExpressionView,
    @JvmField val fusibile1View: ExpressionView,
    @JvmField val fusibile2View: ExpressionView,
    @JvmField val fusibile3View: ExpressionView,
    @JvmField val magnetotermicoView: ExpressionView,
    @JvmField val fusibileTextview: TextView,
    @JvmField val magnetotermicoTextview: TextView,
    @JvmField val legendaTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
