package app.changelog

import android.content.SharedPreferences
import android.view.View

/**
 * The rating dialog's other buttons, on its preferences [editor]: kind 0 ("later") notes when the
 * reminder was pressed, kind 1 ("no, thanks") stops the dialog for good. Both close the dialog.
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
