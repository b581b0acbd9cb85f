package app.changelog

import android.view.View

/** Takes the long click on the changelog's page, so no text selection starts there. */
class ChangelogLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
