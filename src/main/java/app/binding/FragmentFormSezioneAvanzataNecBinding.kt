package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_sezione_avanzata_nec. */
class FragmentFormSezioneAvanzataNecBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cadutaView: ExpressionView,
    @JvmField val formulaNecRating100View: ExpressionView,
    @JvmField val formulaNecRating80View: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val necRating100Textview: TextView,
    @JvmField val necRating80Textview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
