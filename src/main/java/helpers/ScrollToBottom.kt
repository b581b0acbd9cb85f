package helpers

import android.widget.ScrollView
import views.ViewUtils

/** Scrolls to the end of the content, once it has been laid out. */
fun ScrollView.scrollToBottom() = ViewUtils.scrollToEnd(this)
