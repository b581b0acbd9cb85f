package app.changelog

import android.content.DialogInterface

/** The changelog dialog's buttons: kind 0 closes it, kind 1 shows the full changelog. */
class ChangelogButtonListener(private val changelog: ChangelogDialog, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 1) changelog.createDialog(true)?.show()
    }
}
