package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_funzioni_trigonometriche. */
class FragmentFormFunzioniTrigonometricheBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val formulaCosCosView: ExpressionView,
    @JvmField val formulaCosCotView: ExpressionView,
    @JvmField val formulaCosSenView: ExpressionView,
    @JvmField val formulaCosTanView: ExpressionView,
    @JvmField val formulaCotCosView: ExpressionView,
    @JvmField val formulaCotCotView: ExpressionView,
    @JvmField val formulaCotSenView: ExpressionView,
    @JvmField val formulaCotTanView: ExpressionView,
    @JvmField val formulaSenCosView: ExpressionView,
    @JvmField val formulaSenCotView: ExpressionView,
    @JvmField val formulaSenSenView: ExpressionView,
    @JvmField val formulaSenTanView: ExpressionView,
    @JvmField val formulaTanCosView: ExpressionView,
    @JvmField val formulaTanCotView: ExpressionView,
    @JvmField val formulaTanSenView: ExpressionView,
    @JvmField val formulaTanTanView: ExpressionView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
)
