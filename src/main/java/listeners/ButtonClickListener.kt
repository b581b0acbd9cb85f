package listeners

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import elements.CalculatorEntry
import it.Bratatix.calcolielettrici.ui.activity.ActivityWidgetConfig
import it.Bratatix.calcolielettrici.ui.widget.Widget

/**
 * Button clicks, by [kind]: 0 on the widget configuration saves the chosen calculator for the
 * widget ("id_" + widget id in "widgetSettings"), draws the widget and returns it as configured;
 * 1 closes the screen ([target] an activity).
 */
class ButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as ActivityWidgetConfig
                val entry = activity.spinnerItems[activity.binding.spinnerActivity.selectedItemPosition] as CalculatorEntry
                activity.getSharedPreferences("widgetSettings", Context.MODE_PRIVATE).edit()
                    .putString("id_${activity.appWidgetId}", entry.id).apply()
                val app = activity.applicationContext
                Widget().onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(activity.appWidgetId))
                activity.setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId))
                activity.finish()
            }
            1 -> (target as Activity).finish()
        }
    }
}
