package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_dispositivo_protezione. */
class FragmentFormDispositivoProtezioneBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cecRating100Textview: TextView,
    @JvmField val cecRating80Textview: TextView,
    @JvmField val formulaCecRating100FreeAirView: ExpressionView,
    @JvmField val formulaCecRating100InCableView: ExpressionView,
    @JvmField val formulaCecRating80FreeAirView: ExpressionView,
    @JvmField val formulaCecRating80InCableView: ExpressionView,
    @JvmField val formulaIecFusibile1View: ExpressionView,
    @JvmField val formulaIecFusibile2View: ExpressionView,
    @JvmField val formulaIecFusibile3View: ExpressionView,
    @JvmField val formulaIecMagnetotermicoView: ExpressionView,
    @JvmField val formulaNecRating100View: ExpressionView,
    @JvmField val formulaNecRating80View: ExpressionView,
    @JvmField val iecFusibileTextview: TextView,
    @JvmField val iecMagnetotermicoTextview: TextView,
    @JvmField val legendaTextview: TextView,
    @JvmField val necRating100Textview: TextView,
    @JvmField val necRating80Textview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
