/*
 * Renders the rows of a sectioned reference table in a list, and each adapter instance is bound to
 * one row kind for its whole life. On first use, getView inflates that kind's row layout, caches
 * its TextViews and divider in a view holder stored in the view's tag, and on recycled views takes
 * the holder back from the tag. It then copies the row object's strings into the TextViews and
 * passes the view and position to the inherited styleRow and setRowBackground. List storage and
 * item lookup come from SectionListAdapter, which receives a copy of the item list.
 */
package app.tables

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.about.SectionListAdapter
import app.motor.MotorTerminalRow
import app.motor.MotorTerminalViewHolder
import it.lannono.calcolielettrici.huawei.R

// rowType selects the row layout: 0 → imperial/metric comparison, 1 → AWG conversion, any other → motor terminal marking
class TableAdapter : SectionListAdapter {

    /**
     * This is fixed at construction, so every row view this adapter creates or recycles uses the
     * same layout and holder type, which is what lets the tag casts below hold.
     */
    val rowType: Int
    /**
     * Created once per adapter from the constructor's context and reused for every inflation.
     */
    val inflater: LayoutInflater

    /**
     * This constructor always selects the AWG layout (row type 1), and it takes items before the
     * visibility flag, the reverse of the other constructor.
     */
    constructor(
        context: Context,
        items: List<Any>,
        areMainItemsVisible: Boolean,
    ) : super(context, ArrayList<Any?>(items), areMainItemsVisible) {
        rowType = 1
        inflater = LayoutInflater.from(context)
    }

    constructor(
        context: Context,
        areMainItemsVisible: Boolean,
        items: List<Any?>,
        rowType: Int,
    ) : super(context, ArrayList<Any?>(items), areMainItemsVisible) {
        this.rowType = rowType
        inflater = LayoutInflater.from(context)
    }

    /**
     * Rows use the view-holder pattern: findViewById runs only when a view is first inflated, and
     * recycled views reuse the holder cached in their tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (rowType) {
            0 -> {
                val view: View
                val holder: ImperialMetricViewHolder
                if (convertView == null) {
                    // Inflating with the parent but attachToRoot false lets the layout take its
                    // parameters from the parent while the list itself attaches the row.
                    view = inflater.inflate(R.layout.riga_imperiale_metrico, parent, false)
                    val divider = view.findViewById<View>(R.id.divider)
                    holder = ImperialMetricViewHolder(
                        view.findViewById(R.id.imperiale_numero_textview),
                        view.findViewById(R.id.imperiale_area_in_textview),
                        view.findViewById(R.id.imperiale_area_mm_textview),
                        view.findViewById(R.id.metrico_mm_textview),
                        view.findViewById(R.id.metrico_num_textview),
                        divider)
                    // The !! throws if the inflated layout has no rootLayout view, and insets are
                    // applied only here at creation, not again on recycled views.
                    applyWindowInsets(view.findViewById<View>(R.id.rootLayout)!!)
                    view.tag = holder
                } else {
                    view = convertView
                    holder = view.tag as ImperialMetricViewHolder
                }
                val imperialNumberTextView = holder.imperialNumberTextView
                val imperialAreaInTextView = holder.imperialAreaInTextView
                val imperialAreaMmTextView = holder.imperialAreaMmTextView
                val metricMmTextView = holder.metricMmTextView
                val metricNumberTextView = holder.metricNumberTextView
                // getItem comes from SectionListAdapter, and an item of another type at this
                // position throws ClassCastException.
                val row = getItem(position) as ImperialMetricRow
                // A null imperial or metric number leaves the TextView showing empty text.
                imperialNumberTextView.text = row.imperialNumber
                imperialAreaInTextView.text = row.imperialAreaIn
                imperialAreaMmTextView.text = row.imperialAreaMm
                metricMmTextView.text = row.metricSize
                metricNumberTextView.text = row.metricNumber
                // The position goes along with the row's views so that the inherited styling and
                // the divider background are decided by SectionListAdapter.
                styleRow(position, view, imperialNumberTextView, imperialAreaInTextView, imperialAreaMmTextView, metricMmTextView, metricNumberTextView)
                setRowBackground(position, holder.divider)
                return view
            }
            1 -> {
                val view: View
                val holder: AwgViewHolder
                if (convertView == null) {
                    view = inflater.inflate(R.layout.riga_awg, parent, false)
                    val divider = view.findViewById<View>(R.id.divider)
                    holder = AwgViewHolder(
                        view.findViewById(R.id.awg_textview),
                        view.findViewById(R.id.mm2_textview),
                        view.findViewById(R.id.mm_textview),
                        view.findViewById(R.id.inch_textview),
                        divider)
                    applyWindowInsets(view.findViewById<View>(R.id.rootLayout)!!)
                    view.tag = holder
                } else {
                    view = convertView
                    holder = view.tag as AwgViewHolder
                }
                val awgTextView = holder.awgTextView
                val mm2TextView = holder.mm2TextView
                val mmTextView = holder.mmTextView
                val inchTextView = holder.inchTextView
                val row = getItem(position) as AwgRow
                awgTextView.text = row.awg
                // mm2Area, mmDiameter and inchDiameter are nullable, so missing values show as
                // empty cells.
                mm2TextView.text = row.mm2Area
                mmTextView.text = row.mmDiameter
                inchTextView.text = row.inchDiameter
                styleRow(position, view, awgTextView, mm2TextView, mmTextView, inchTextView)
                setRowBackground(position, holder.divider)
                return view
            }
            else -> {
                val view: View
                val holder: MotorTerminalViewHolder
                if (convertView == null) {
                    view = inflater.inflate(R.layout.riga_motor_terminal_marking, parent, false)
                    val divider = view.findViewById<View>(R.id.divider)
                    holder = MotorTerminalViewHolder(
                        view.findViewById(R.id.nema_textview),
                        view.findViewById(R.id.iec_textview),
                        view.findViewById(R.id.old_iec_textview),
                        view.findViewById(R.id.also_iec_textview),
                        divider)
                    applyWindowInsets(view.findViewById<View>(R.id.rootLayout)!!)
                    view.tag = holder
                } else {
                    view = convertView
                    holder = view.tag as MotorTerminalViewHolder
                }
                val nemaTextView = holder.nemaTextView
                val iecTextView = holder.iecTextView
                val oldIecTextView = holder.oldIecTextView
                val alsoIecTextView = holder.alsoIecTextView
                val row = getItem(position) as MotorTerminalRow
                nemaTextView.text = row.nema
                iecTextView.text = row.iec
                oldIecTextView.text = row.oldIec
                alsoIecTextView.text = row.alsoIec
                // Same inherited styling as the other branches, here with the four marking
                // columns.
                styleRow(position, view, nemaTextView, iecTextView, oldIecTextView, alsoIecTextView)
                setRowBackground(position, holder.divider)
                return view
            }
        }
    }
}
