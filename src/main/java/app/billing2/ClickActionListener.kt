/*
 * Dispatches a dialog button click to one of several actions picked by the integer kind, casting
 * the untyped target to the type that action needs. Each kind expects one specific target type, so
 * the cast throws a ClassCastException when the button is pressed if the pairing is wrong. Some
 * actions are small, such as starting a purchase, closing an activity or opening the billing
 * screen. Others do more: saving a list preference choice, wiping translation data and restarting
 * the translator, or relaunching the whole process after a backup restore.
 */
package app.billing2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Process
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityBilling
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityLicenza
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.lannono.materialpreferences.ListPreference
import it.lannono.translatortool.activity.ActivityTranslatorMain
import it.lannono.translatortool.activity.GeneralActivityTraduzioni
import app.about.StoreSource
import app.backup.BackupRestoreTask
import app.files.deleteRecursive
import app.fragments.MainCallback
import app.screens.ActivityHolder
import app.ui.ViewCollector
import java.io.File
import kotlin.system.exitProcess

/**
 * kind selects the branch in onClick, and any value outside 0 to 7 falls to the else branch, which
 * expects an ActivityMain target.
 */
class ClickActionListener(
    private val target: Any?, private val kind: Int,
) : DialogInterface.OnClickListener {
    /**
     * index is the clicked position, and only kind 3 uses it, as the chosen list entry.
     */
    override fun onClick(dialog: DialogInterface?, index: Int) {
        when (kind) {
            0 -> {
                val starter = target as PurchaseStarter
                starter.invoke()
            }
            1 -> {
                val storeSource = target as StoreSource
                storeSource.open("com.huawei.hwid")
            }
            2 -> {
                val viewCollector = target as ViewCollector
                val handler = viewCollector.delegate as MainCallback
                handler.invoke(false)
            }
            3 -> {
                val preference = target as ListPreference
                // Setting selectedIndex first makes selectedValue return the entry at the clicked
                // position.
                preference.selectedIndex = index
                val value = preference.selectedValue
                val editor = preference.prefs.edit()
                val key = preference.keyPreference
                // The value is stored with the editor setter that matches its runtime type; a
                // Double is narrowed to Float because SharedPreferences has no double setter (2.5
                // is stored as 2.5f), and any other type is stored as its toString().
                if (value is Int) editor.putInt(key, value)
                else if (value is Long) editor.putLong(key, value)
                else if (value is Boolean) editor.putBoolean(key, value)
                else if (value is Float || value is Double) editor.putFloat(key, (value as Number).toFloat())
                else editor.putString(key, value.toString())
                // commit writes synchronously, so the new value is stored before the summary
                // refresh and the change listener below read it.
                editor.commit()
                if (preference.initialized) preference.updateSummary()
                val listener = preference.preferenceChangeListener
                if (listener != null) {
                    listener.callback.invoke(preference)
                }
                // The dialog is closed only after the value is saved and the listener has run.
                dialog!!.dismiss()
            }
            4 -> {
                val activity = target as ActivityHolder
                activity.activity.finish()
            }
            5 -> {
                val activity = target as GeneralActivityTraduzioni
                // This directory holds the app's SharedPreferences XML files, one per preferences
                // name.
                val dataDir = File(activity.applicationInfo.dataDir, "shared_prefs")
                if (dataDir.exists()) {
                    activity.getSharedPreferences("TranslateTool", Activity.MODE_PRIVATE)
                        .edit().clear().commit()
                    // Removing ".xml" gives the preferences name, so "TranslateTool_it.xml"
                    // becomes "TranslateTool_it". That file is cleared through the API and
                    // committed, which also empties any instance already loaded in memory.
                    dataDir.listFiles()!!.forEach { file ->
                        val name = file.name.replace(".xml", "")
                        if (name.startsWith("TranslateTool_"))
                            activity.getSharedPreferences(
                                "TranslateTool_${name.replace("TranslateTool_", "")}",
                                Activity.MODE_PRIVATE
                            ).edit().clear().commit()
                        if (file.name.startsWith("TranslateTool_") || file.name == "TranslateTool")
                            file.delete()
                    }
                }
                val tempTranslationsDir = File(activity.filesDir, "TranslateTool")
                // Temporary translation files kept under filesDir are removed along with the
                // preferences.
                if (tempTranslationsDir.exists()) tempTranslationsDir.deleteRecursive()

                val intent = Intent(activity, ActivityTranslatorMain::class.java)
                // NEW_TASK with CLEAR_TASK discards the current task's activities, so the
                // translator main screen starts on a fresh stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
            6 -> {
                val task = target as BackupRestoreTask
                val context = task.context
                val packageManager = context.packageManager
                val packageName = context.packageName
                // Relaunch the app and terminate the current process
                try {
                    // If getting the intent, starting it or killing the process throws, the
                    // exception is ignored and the current process keeps running.
                    val intent = packageManager.getLaunchIntentForPackage(packageName)
                    if (intent != null) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    // Starting from the application context needs the NEW_TASK flag set above.
                    context.applicationContext.startActivity(intent)
                    // Ending the process makes the relaunched app start in a new process, which
                    // reads the restored data from scratch.
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                } catch (ignored: Exception) {
                }
            }
            7 -> {
                val activity = target as ActivityLicenza
                activity.finish()
            }
            else -> {
                // The fallback branch opens the billing screen on top of the main activity.
                val activity = target as ActivityMain
                val intent = Intent(activity, ActivityBilling::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
