/*
 * A home-screen widget provider that links each widget instance to a calculator entry stored in
 * the "widgetSettings" shared preferences. onUpdate reads the stored id under up to three keys and
 * resolves it with ElementResolver. It then shows the entry's title and attaches a click intent
 * that opens ActivitySplash with that id. onDeleted removes every key kept for the removed widget
 * ids.
 */
package it.Bratatix.calcolielettrici.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import it.Bratatix.calcolielettrici.ui.activity.ActivitySplash
import it.lannono.calcolielettrici.huawei.R
import elements.CalculatorEntry
import i1.ElementResolver

class Widget : AppWidgetProvider() {
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Mode 0 is MODE_PRIVATE, and onUpdate reads the same file name.
        val widgetPrefs = context.getSharedPreferences("widgetSettings", 0)
        AppWidgetManager.getInstance(context)
        // Each widget id gets its own editor, and each editor is applied asynchronously on its
        // own.
        for (widgetId in appWidgetIds) {
            // Rimuovo le preferenze del widget rimosso
            val editor = widgetPrefs.edit()
            editor.remove("id_$widgetId")

            // Rimuovo anche le altre chiavi associate al widget
            editor.remove("class$widgetId")
            editor.remove("name$widgetId")
            editor.remove("sezione$widgetId")
            editor.remove("classe$widgetId")
            editor.remove("nome_activity$widgetId")
            editor.apply()
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val widgetPreferences = context.getSharedPreferences("widgetSettings", 0)
        val appWidgetManagerInstance = AppWidgetManager.getInstance(context)

        // Aggiorno ciascun widget
        for (widgetId in appWidgetIds) {
            // Leggo l'id dell'elemento associato al widget
            var id: String? = widgetPreferences.getString("id_$widgetId", null)


            // Se l'id non è presente, provo con le altre chiavi
            if (id == null) {
                // The lookup order is "id_", then "class", then "classe", and the first non-null
                // string wins. For example, a widget with only "classe7" stored still resolves.
                id = widgetPreferences.getString("class$widgetId", null)
            }

            if (id == null) {
                id = widgetPreferences.getString("classe$widgetId", null)
            }
            val entry: CalculatorEntry? = ElementResolver.fromId(id)
            val views = RemoteViews(context.packageName, R.layout.widget)
            // When the resolver returns null, the widget shows the fallback text "Not found!".
            val text = entry?.let { context.getString(it.title) } ?: "Not found!"
            views.setTextViewText(R.id.widget_textview, text)

            // Ottengo il PendingIntent
            val pendingIntent: PendingIntent
            val intent = Intent(context, ActivitySplash::class.java)

            // Without an entry, the intent just opens ActivitySplash with no extras.
            if (entry != null) {
                intent.putExtra("id_element", entry.id)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.action = ""
            }
            // Using widgetId as the request code keeps each widget's PendingIntent distinct, and
            // FLAG_UPDATE_CURRENT replaces its extras on every update.
            pendingIntent = PendingIntent.getActivity(
                context, widgetId, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Registro l'evento click sull'intera vista
            views.setOnClickPendingIntent(R.id.widget_frame, pendingIntent)

            // Aggiorno l'elemento corrente
            appWidgetManagerInstance.updateAppWidget(widgetId, views)
        }
    }
}
