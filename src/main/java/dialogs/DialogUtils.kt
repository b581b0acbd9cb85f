package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    /** A dialog with [title], [message] and an OK button that closes it. */
    @JvmStatic
    fun showGenericAlertDialog(context: Context, title: String?, message: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
