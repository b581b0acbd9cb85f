package app.binding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_impianto_terra. */
class FragmentFormImpiantoTerraBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val anelloTextView: TextView,
    @JvmField val cordaTextView: TextView,
    @JvmField val formulaAnelloView: ExpressionView,
    @JvmField val formulaCordaView: ExpressionView,
    @JvmField val formulaMagliaView: ExpressionView,
    @JvmField val formulaPiastraView: ExpressionView,
    @JvmField val formulaPicchettoView: ExpressionView,
    @JvmField val formulaPilastroView: ExpressionView,
    @JvmField val formulaSensibilitaView: ExpressionView,
    @JvmField val legendaTextView: TextView,
    @JvmField val magliaTextView: TextView,
    @JvmField val piastraTextView: TextView,
    @JvmField val picchettoTextView: TextView,
    @JvmField val pilastroTextView: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val scrollView: ScrollView,
    @JvmField val sensibilitaTextView: TextView
)
