package app.changelog

import android.content.SharedPreferences
import android.view.View

/**
 * The two secondary buttons of the rating dialog: [kind] 0 ("later") records when the reminder
 * was pressed, so the dialog comes back after the reminder interval; 1 ("no, thanks") stops it
 * for good. Both close the dialog.
 */
class AppiraterClickListener(
    private val editor: SharedPreferences.Editor,
    private val ratingDialog: RatingDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            editor.putLong("date_reminder_pressed", System.currentTimeMillis())
        } else {
            editor.putBoolean("dontshow", true)
        }
        editor.apply()
        ratingDialog.dialog?.dismiss()
        ratingDialog.dialog = null
    }
}
