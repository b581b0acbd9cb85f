/*
 * Fills one list row for each wiring colour scheme: the scheme's title, then one horizontal line
 * per conductor holding its one or two colour images and its label.
 */
package f1

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import electrical.WireColorSet
import it.lannono.calcolielettrici.huawei.R

/** One row per colour scheme: its title, then each conductor's colour (or two) and its label. */
class WireColorAdapter(context: Context, private val layout: Int, sets: Array<WireColorSet>) :
    ArrayAdapter<WireColorSet>(context, layout, sets) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val set = getItem(position)!!
        view.findViewById<TextView>(R.id.titolo_textview).setText(set.titleRes)
        val conductors = view.findViewById<LinearLayout>(R.id.conduttori_layout)
        // A recycled row still holds the conductor lines of the scheme it showed before, so they
        // are cleared first.
        conductors.removeAllViews()
        // 24 dp in pixels, used for the image sides and half of it for the label's left padding;
        // at density 2 that is 48 px and 24 px.
        val size = (context.resources.displayMetrics.density * 24).toInt()
        for (wire in set.entries) {
            val line = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            // A second image resource of 0 means the conductor has a single colour, so no image is
            // added for it.
            for (res in intArrayOf(wire.imageRes, wire.secondImageRes).filter { it != 0 }) {
                line.addView(ImageView(context).apply { setImageResource(res) }, size, size)
            }
            line.addView(TextView(context).apply { text = wire.label; setPadding(size / 2, 0, 0, 0) })
            conductors.addView(line)
        }
        return view
    }
}
