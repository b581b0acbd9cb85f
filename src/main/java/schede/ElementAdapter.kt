package schede

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import elements.CalculatorEntry
import it.lannono.calcolielettrici.huawei.R

/**
 * The favourites editor's rows: the tab's [elements] first, in their order, then the rest of
 * [allElements]. A checked row is in the tab; checking adds it at the end, unchecking removes it,
 * the arrows move it within the tab. With [isLocked], PRO elements can't be chosen.
 */
class ElementAdapter(
    private val context: Context,
    private val allElements: List<CalculatorEntry>,
    elements: List<CalculatorEntry>,
    var isLocked: Boolean,
) : BaseAdapter() {
    val elements: MutableList<CalculatorEntry> = elements.toMutableList()
    private var query: String? = null

    /** The rows shown: with a search [query], only those whose title holds it. */
    private fun rows(): List<CalculatorEntry> {
        val all = elements + allElements.filter { it !in elements }
        val q = query ?: return all
        return all.filter { context.getString(it.title).contains(q, ignoreCase = true) }
    }

    fun filter(text: String?) {
        query = text?.takeIf { it.isNotBlank() }
        notifyDataSetChanged()
    }

    fun move(element: CalculatorEntry, by: Int) {
        val from = elements.indexOf(element)
        val to = from + by
        if (from < 0 || to !in elements.indices) return
        elements.add(to, elements.removeAt(from))
        notifyDataSetChanged()
    }

    override fun getCount() = rows().size
    override fun getItem(position: Int) = rows()[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.riga_modifica_preferito, parent, false)
        val element = getItem(position)
        val chosen = element in elements
        view.findViewById<ImageView>(R.id.icona_calcolo)!!.setImageResource(element.iconRes)
        view.findViewById<CheckBox>(R.id.nome_calcolo)!!.apply {
            setOnCheckedChangeListener(null)
            text = context.getString(element.title)
            isChecked = chosen
            isEnabled = chosen || !(isLocked && element.requiresPro)
            setOnCheckedChangeListener { _, checked ->
                if (checked) elements.add(element) else elements.remove(element)
                notifyDataSetChanged()
            }
        }
        view.findViewById<ImageButton>(R.id.sposta_su)!!.apply {
            visibility = if (chosen) View.VISIBLE else View.INVISIBLE
            setOnClickListener { move(element, -1) }
        }
        view.findViewById<ImageButton>(R.id.sposta_giu)!!.apply {
            visibility = if (chosen) View.VISIBLE else View.INVISIBLE
            setOnClickListener { move(element, 1) }
        }
        return view
    }
}
