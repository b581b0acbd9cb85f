package app.about

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import utils.FragmentUtils
import it.lannono.calcolielettrici.huawei.R

abstract class SectionListAdapter(
    context: Context,
    values: MutableList<Any?>,
    edgeToEdge: Boolean
) : WindowInsetAdapter(context, values, edgeToEdge, 0) {

    /**
    * Applica lo sfondo alla riga della lista.
    * @param position indice dell'elemento nella lista
    * @param view vista che rappresenta l'elemento da modificare
    */
    fun setRowBackground(position: Int, view: View) {
        // False for the last row, which then always stays transparent; this also keeps
        // getItem(position + 1) in range.
        val haItemDopo = position != count - 1

        // The divider colour is drawn only between two consecutive rows where neither is enabled.
        // Items must be FlaggedItem or null, or the cast throws; null counts as not enabled.
        if (!haItemDopo || (getItem(position) as FlaggedItem?)?.enabled == true || (getItem(position+1) as FlaggedItem?)?.enabled == true) {
            view.setBackgroundColor(Color.TRANSPARENT)
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.listview_divider_color))
        }
    }

    /**
     * Applica lo stile dell'elemento a seconda che si tratti di una sezione o di un oggetto nella lista.
     * @param position indice dell'elemento nella lista
     * @param view vista che rappresenta l'elemento da modificare
     * @param textViews testi a cui applicare lo stile
     */
    fun styleRow(position: Int, view: View, vararg textViews: TextView) {
        // Both branches set background, typeface and elevation, so a reused view keeps no style
        // from its previous row.
        val target = getItem(position) as FlaggedItem?
        if (target?.enabled == true) {
            FragmentUtils.setFragmentBackground(R.drawable.riga_intestazione_tabella, view)
            textViews.forEach { it.setTypeface(null, Typeface.BOLD) }
            view.elevation = 6f
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
            textViews.forEach { it.setTypeface(null, Typeface.NORMAL) }
            view.elevation = 0f
        }
    }
}
