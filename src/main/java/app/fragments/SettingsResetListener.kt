/*
 * Carries out the confirmed choice from the settings screen's reset dialogs. Kind 0 wipes the app:
 * it deletes the app's widget IDs, clears every shared-preference file, deletes every entry in the
 * app's data folder except "lib", then relaunches and ends the process. Kind 1 only opens
 * ActivityMain. Any other kind clears the tab-order preferences except the favourites, then opens
 * ActivityMain.
 */
package app.fragments

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.Bratatix.calcolielettrici.ui.widget.Widget
import java.io.File
import kotlin.system.exitProcess

class SettingsResetListener(
    val settings: ActivityImpostazioni,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            kindRipristinaTutto -> ripristinaImpostazioniDiDefault(settings)
            kindMainActivity -> startMainActivity(settings)
            else -> ripristinaSchede(settings)
        }
    }

    private fun ripristinaImpostazioniDiDefault(context: Context) {
        val packageManager = context.packageManager

        // Rimuove i widget dell'app
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, Widget::class.java))
        val host = AppWidgetHost(context, 0)
        for (appWidgetId in appWidgetIds) {
            host.deleteAppWidgetId(appWidgetId)
        }

        // Svuota le preferenze e cancella i dati dell'app, tranne la cartella "lib"
        val parent = context.cacheDir.parent
        if (parent != null) {
            val appDir = File(parent)
            if (appDir.exists()) {
                // Preferences are cleared with commit through the API before their files are
                // deleted, so the copies this process holds in memory are emptied too.
                val dataDir = context.filesDir.parent
                if (dataDir != null) {
                    val prefsFiles = File("$dataDir/shared_prefs/").list()
                    if (prefsFiles != null) {
                        for (fileName in prefsFiles) {
                            // The preferences name is the file name without ".xml", e.g.
                            // "primo_avvio.xml" gives "primo_avvio".
                            context.getSharedPreferences(fileName.replace(".xml", ""), Context.MODE_PRIVATE)
                                .edit().clear().commit()
                        }
                    }
                }
                val names = appDir.list()
                if (names != null) {
                    for (name in names) {
                        // Only the top-level "lib" entry is kept; everything else, shared_prefs
                        // included, is deleted recursively.
                        if (name != "lib") {
                            File(appDir, name).deleteRecursively()
                        }
                    }
                }
            }
        }

        // Riavvia l'app
        val packageName = context.packageName
        // Any failure while relaunching is swallowed, and the app keeps running with its data
        // already deleted.
        try {
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            // NEW_TASK is needed to start from the application context, and CLEAR_TASK drops the
            // existing activities. A null launch intent skips the flags.
            launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.applicationContext.startActivity(launchIntent)
            // The process ends right after the launch request, so the relaunched app starts in a
            // new process on the emptied data.
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        } catch (e: Exception) {
        }
    }

    private fun startMainActivity(context: Context) {
        context.startActivity(Intent(context, ActivityMain::class.java))
    }

    // Ripristina l'ordine delle schede, mantenendo i preferiti
    private fun ripristinaSchede(context: Context) {
        val sharedPreferences = context.getSharedPreferences("ordine_elementi_schede", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Every key except "preferiti" is removed, so favourites survive while the tab order
        // returns to its defaults.
        for (key in sharedPreferences.all.keys) {
            if (key != "preferiti") {
                editor.remove(key)
            }
        }
        editor.apply()
        startMainActivity(context)
    }

    private companion object {
        private const val kindRipristinaTutto = 0
        private const val kindMainActivity = 1
    }
}
