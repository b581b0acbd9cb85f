/*
 * Shows a rate-the-app dialog from a custom layout and records in the "appirater_prefs" file that
 * the user chose to rate. showRatingDialog fills the title and message with the app label and
 * wires three buttons. The rate button calls rate(), while the later and cancel buttons go to
 * AppiraterClickListener with one shared editor and codes 0 and 1. rate() opens the store page
 * through settings, saves "rateclicked" and dismisses the dialog.
 */
package app.changelog

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.lannono.calcolielettrici.huawei.R
import app.about.StoreSource

class RatingDialog(
    private val activity: ActivityMain,
    val settings: StoreSource,
) {

    companion object

    /**
     * Keeps the shown dialog so rate() can dismiss it; null before the first show and after
     * rating.
     */
    var dialog: AlertDialog? = null
    /** Shows the dialog whatever the counters and the "dontshow"/"rateclicked" flags say. */
    var forceShow = false
    val prefs = activity.getSharedPreferences("appirater_prefs", Context.MODE_PRIVATE)

    private val minLaunches = 20
    private val minDays = 30
    private val remindCount = 3
    private val remindDays = 15

    fun showRatingDialog() {
        // This one editor is handed to both AppiraterClickListener instances, along with this
        // object.
        val editor = prefs.edit()

        val builder = AlertDialog.Builder(activity)

        val packageManager = activity.packageManager
        // labelRes must name a string resource, because getString resolves it for both the title
        // and the message.
        val appNameId = activity.applicationInfo.labelRes
        val appName = activity.getString(appNameId)
        val rateTitle = activity.getString(R.string.rate_title)
        // rate_title is a format string whose placeholder receives the app name.
        builder.setTitle(
            String.format(
                rateTitle, appName
            )
        )
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.appirater, null) as LinearLayout

        // findViewById returns null when the layout lacks the id, so the !! here and below throws
        // if an id is missing.
        val message = view.findViewById<TextView>(R.id.message)!!
        message.text = String.format(activity.getString(R.string.rate_message), appName)

        val rateButton = view.findViewById<Button>(R.id.rate)!!
        rateButton.setText(R.string.rate_5_star)
        rateButton.setOnClickListener { rate() }

        val cancelButton = view.findViewById<Button>(R.id.rateLater)!!
        cancelButton.text = activity.getString(R.string.rate_later)
        cancelButton.setOnClickListener(AppiraterClickListener(editor, this, 0))

        val noButton = view.findViewById<Button>(R.id.cancel)!!
        noButton.text = activity.getString(R.string.rate_cancel)
        noButton.setOnClickListener(AppiraterClickListener(editor, this, 1))

        builder.setView(view)
        dialog = builder.create()
        dialog?.show()
    }

    /** Opens the store page of this app and stops the dialog for good. */
    fun rate() {
        // This app's own package name is passed, so the store opens this app's page.
        settings.openStorePage(activity.packageName)

        val editor = prefs.edit()
        editor.putBoolean("rateclicked", true)
        editor.apply()

        // dialog is set to null whether or not it was showing, so a later rate() call skips the
        // dismiss.
        if (dialog?.isShowing == true)
            dialog?.dismiss()
        dialog = null
    }
}
