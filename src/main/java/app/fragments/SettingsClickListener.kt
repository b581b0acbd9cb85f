/*
 * Dispatches a settings-screen click by action code. It can restore or save a backup through the
 * activity's backupManager with system document pickers, reorder the calculator lists, open the
 * translator, consent or license screens, or confirm an app reset. Each backup branch sets a
 * result listener on backupManager before launching its picker, and a successful restore ends in
 * restartApp. The sort dialog either sorts each non-favourites tab by title through
 * sortCalculators or hands the original order to SettingsResetListener.
 */
package app.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.content.Context
import app.consent.AdConsentManager
import calculators.ElementOrderManager
import functions.BillingErrorHandler
import it.lannono.adconsent.ui.ContainerView
import registry.ResistorCalculator
import utils.ToastUtils.makeToast
import java.text.Collator
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityLicenza
import it.lannono.calcolielettrici.huawei.R
import it.lannono.translatortool.activity.ActivityTranslatorMain
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

class SettingsClickListener(
    private val activity: ActivityImpostazioni,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val backupSaver = activity.backupManager
                // The restore listener is set before launching, so the picked document's result
                // has somewhere to go.
                // A restored backup replaces the preference files, which this process holds in
                // memory: the app starts again in a new process.
                backupSaver.restoreListener = { done -> if (done) restartApp(activity) else makeToast(activity, activity.getString(R.string.backup_non_ripristinato), 1).show() }
                val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                intent.addCategory("android.intent.category.OPENABLE")
                // Any MIME type is offered, so the picker does not filter by file type.
                intent.setType("*/*")
                try {
                    backupSaver.openLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    makeToast(backupSaver.context, "File management activity not found", 1).show()
                }
            }

            1 -> {
                val alertDialog = AlertDialog.Builder(activity)
                alertDialog.setTitle(R.string.ordina_calcoli)
                alertDialog.setMessage(R.string.descrizione_ordinamento)
                alertDialog.setPositiveButton(R.string.ordina_calcoli, DialogInterface.OnClickListener { _, _ -> sortCalculators(activity) })
                // Restoring the original order goes to SettingsResetListener mode 2, while the
                // reset in action 5 uses mode 0.
                alertDialog.setNeutralButton(R.string.ordine_originale, SettingsResetListener(activity, 2))
                alertDialog.setNegativeButton(android.R.string.cancel, null)
                alertDialog.create().show()
            }

            2 -> {
                val backupSaver = activity.backupManager
                backupSaver.saveListener = { done -> makeToast(activity, activity.getString(if (done) R.string.backup_salvato else R.string.backup_non_salvato), 1).show() }
                val context = backupSaver.context
                val appName = context.getString(R.string.app_name)
                // The name is the app name, " - Settings - ", the current day as eight digits in
                // yyyyMMdd form, then ".zip". The fixed locale keeps the date part independent of
                // the device language.
                val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                val zipName = appName + " - Settings - " + dateFormat.format(
                    Date()
                ) + ".zip"
                val intent = Intent("android.intent.action.CREATE_DOCUMENT")
                intent.addCategory("android.intent.category.OPENABLE")
                intent.setType("application/zip")
                intent.putExtra("android.intent.extra.TITLE", zipName)
                try {
                    backupSaver.saveLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    makeToast(context, "File management activity not found", 1).show()
                }
            }

            3 -> {
                val intent2 = Intent(activity, ActivityTranslatorMain::class.java)
                activity.startActivity(intent2)
            }

            4 -> {
                val adConsentManager = activity.adConsentManager
                // Nothing is shown when there is no consent manager or the screen is going away.
                if (adConsentManager != null) {
                    adConsentManager.showConsentDialog()
                }
            }

            5 -> {
                val builder5 = AlertDialog.Builder(activity)
                builder5.setTitle(R.string.reset_app_titolo)
                builder5.setMessage(R.string.reset_app_messaggio)
                builder5.setPositiveButton(android.R.string.ok, SettingsResetListener(activity, 0))
                builder5.setNegativeButton(android.R.string.cancel, null)
                builder5.create().show()
            }

            else -> {
                // Every action code other than 0 to 5 opens the license screen.
                val intent4 = Intent(activity, ActivityLicenza::class.java)
                activity.startActivity(intent4)
            }
        }
    }

    /** Each tab's calculators in the alphabetical order of their titles; the favourites keep theirs. */
    private fun sortCalculators(context: Context) {
        // Collator compares by the default locale's rules, so a title such as "Èlettrico" sorts
        // next to "Elettrico" rather than after all unaccented letters, where plain string
        // comparison would put it.
        val collator = Collator.getInstance()
        val orderManager = ElementOrderManager(context)
        for (tab in ResistorCalculator.calculatorTabs) {
            // The skip is by id, so only the tab whose id equals ElementOrderManager.FAVOURITES is
            // left out, and every other tab's saved order is overwritten.
            if (tab.id == ElementOrderManager.FAVOURITES) continue
            // Titles are resource ids resolved to strings on each comparison, and the sorted list
            // is saved as that tab's order.
            orderManager.saveOrder(tab.id, tab.calculatorsSet.sortedWith { a, b -> collator.compare(context.getString(a.title), context.getString(b.title)) })
        }
        // as after the original order: the main screen opens again with the new lists
        context.startActivity(Intent(context, ActivityMain::class.java))
    }

    /** Starts the app again in a new process. */
    private fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context, and
        // CLEAR_TASK drops the existing task so the launch begins fresh.
        intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.applicationContext.startActivity(intent)
        // The launch is requested before the process is killed; exitProcess runs only if
        // killProcess has not already ended it.
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }
}
