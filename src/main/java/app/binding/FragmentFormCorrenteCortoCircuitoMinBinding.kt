/*
 * Holds the views of a formula page and builds itself from its layout through inflate. inflate
 * inflates the layout without attaching it, finds each required child under the new root and hands
 * the views to the constructor in parameter order. The first id that is not found stops
 * construction with an exception, so inflate never returns a binding with a missing view.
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

/** Views of fragment_form_corrente_corto_circuito_min: the minimum short-circuit current without and with neutral, the legend, a note and the table of reduction factors by section. */
class FragmentFormCorrenteCortoCircuitoMinBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val introTextView: TextView,
    @JvmField val introDetailTextView: TextView,
    @JvmField val formulaView: ExpressionView,
    @JvmField val formulaNeutroView: ExpressionView,
    @JvmField val legendaTextView: TextView,
    @JvmField val noteTextView: TextView,
    @JvmField val tableLayout: TableLayout,
    @JvmField val sezioneTextView: TextView,
    @JvmField val fattoreRiduzioneTextView: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val scrollView: ScrollView
) {
    companion object {
        /** Inflates fragment_form_corrente_corto_circuito_min; a view missing from it is reported by its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentFormCorrenteCortoCircuitoMinBinding {
            // With attachToRoot false, the caller must add root to parent itself; parent only
            // supplies layout parameters and may be null. The cast throws ClassCastException if
            // the layout's top element is not a RelativeLayout.
            val root = inflater.inflate(R.layout.fragment_form_corrente_corto_circuito_min, parent, false) as RelativeLayout
            // T is inferred from the constructor parameter each call fills. An id that exists but
            // names a view of another type therefore fails with a cast error rather than the
            // NullPointerException.
            fun <T : android.view.View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Lookups run left to right, so when several views are absent, only the first missing
            // one is named.
            return FragmentFormCorrenteCortoCircuitoMinBinding(root, find(R.id.intro_textview), find(R.id.intro_detail_textview), find(R.id.formula_view), find(R.id.formula_neutro_view), find(R.id.legenda_textview), find(R.id.note_textview), find(R.id.table_layout), find(R.id.sezione_textview), find(R.id.fattore_riduzione_textview), find(R.id.progress), find(R.id.scrollview))
        }
    }
}
