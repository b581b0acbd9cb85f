package M1

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/** A link of the consent text: opens [url] in the browser. */
class ConsentLinkSpan(private val context: Context, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
