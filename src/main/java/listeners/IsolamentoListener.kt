package listeners

import android.view.View
import android.widget.AdapterView
import elements.CalculatorEntry
import it.Bratatix.calcolielettrici.ui.activity.ActivityWidgetConfig

/** Spinner choices; kind 2: the widget configuration's calculator, previewed as the text the widget will show. */
class IsolamentoListener(private val target: Any, private val kind: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (kind == 2) {
            val activity = target as ActivityWidgetConfig
            val entry = activity.spinnerItems[position] as CalculatorEntry
            activity.binding.testo.text = activity.getString(entry.title)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
