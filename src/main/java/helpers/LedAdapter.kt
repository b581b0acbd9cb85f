/*
 * Fills each LED list row, reusing a recycled view when one is given, with a swatch painted in the
 * LED's colour, its name and its forward voltage with the unit.
 */
package helpers

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import electrical.Led
import it.lannono.calcolielettrici.huawei.R

/** Rows of the LED list: a swatch of the LED's colour, its name and its forward voltage. */
class LedAdapter(context: Context, private val resource: Int, leds: Array<Led>) :
    ArrayAdapter<Led>(context, resource, leds) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val led = getItem(position)!!
        // colore must be text that Color.parseColor reads, such as #RRGGBB.
        view.findViewById<View>(R.id.colore_view)!!.setBackgroundColor(Color.parseColor(led.colore))
        view.findViewById<TextView>(R.id.nome_textview)!!.text = led.nome
        // The voltage, one space, then the volt unit string.
        view.findViewById<TextView>(R.id.tensione_textview)!!.text =
            String.format("%s %s", led.tensione, context.getString(R.string.unit_volt))
        return view
    }
}
