/*
 * Holds the views of a formula page that includes a table, and creates itself from its layout
 * through inflate. That factory inflates the layout unattached, resolves each child id under the
 * new root and passes the views positionally to the constructor. Any id that does not resolve
 * throws before the object exists, so every binding inflate returns has all of its fields filled.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

/** Views of fragment_form_lunghezza_cavo_cortocircuito: the longest line protected against short circuit without and with neutral, the legend and the table of reduction factors by section. */
class FragmentFormLunghezzaCavoCortocircuitoBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val senzaNeutroTextview: TextView,
    @JvmField val formulaSenzaNeutroView: ExpressionView,
    @JvmField val conNeutroTextview: TextView,
    @JvmField val formulaConNeutroView: ExpressionView,
    @JvmField val legendaTextview: TextView,
    @JvmField val tabellaTextview: TextView,
    @JvmField val tableLayout: TableLayout,
    @JvmField val sezioneTextview: TextView,
    @JvmField val fattoreRiduzioneTextview: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollview: ScrollView
) {
    companion object {
        /** Inflates fragment_form_lunghezza_cavo_cortocircuito; a view missing from it is reported by its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentFormLunghezzaCavoCortocircuitoBinding {
            // The root is not attached to parent, so adding it to the hierarchy is left to the
            // caller. A top element other than RelativeLayout fails this cast.
            val root = inflater.inflate(R.layout.fragment_form_lunghezza_cavo_cortocircuito, parent, false) as RelativeLayout
            // A local generic helper; each call's T comes from the matching constructor parameter.
            // A view found under the id but of the wrong type fails on the cast, not with this
            // message.
            fun <T : android.view.View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Argument order must match the constructor's parameters. The first absent id in this
            // left-to-right order is the one reported.
            return FragmentFormLunghezzaCavoCortocircuitoBinding(root, find(R.id.senza_neutro_textview), find(R.id.formula_senza_neutro_view), find(R.id.con_neutro_textview), find(R.id.formula_con_neutro_view), find(R.id.legenda_textview), find(R.id.tabella_textview), find(R.id.table_layout), find(R.id.sezione_textview), find(R.id.fattore_riduzione_textview), find(R.id.progress), find(R.id.scrollview))
        }
    }
}
