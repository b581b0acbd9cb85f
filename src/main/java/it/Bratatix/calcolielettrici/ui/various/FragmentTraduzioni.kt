/*
 * Fills a table with one row per entry of Lingue.languages, showing each language name and its
 * translators, with the entries sorted in their natural order.
 */
package it.Bratatix.calcolielettrici.ui.various

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.utils.Lingue

class FragmentTraduzioni : GeneralFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_traduzioni, container, false)
        val tableLayout = v.findViewById<View>(R.id.table_layout) as TableLayout
        // The copy is sorted in place, so Lingue.languages itself keeps its order.
        val lingue = Lingue.languages.toMutableList().apply {
            if (size > 1)
                sort()
        }
        for (lingua in lingue) {
            // Inflated without attaching, then added explicitly once its two text fields are
            // filled.
            val tableRow = inflater.inflate(
                R.layout.riga_traduttori,
                tableLayout, false
            ) as TableRow

            tableRow.findViewById<TextView>(R.id.lingua).text = lingua.name
            tableRow.findViewById<TextView>(R.id.traduttori).text = lingua.translators
            tableLayout.addView(tableRow)
        }
        return v
    }
}
