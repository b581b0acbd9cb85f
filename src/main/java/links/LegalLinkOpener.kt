package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/** Opens web pages (site, social pages, legal pages) in the browser. */
class LegalLinkOpener(val context: Context) {

    /** Opens [url] ("https://" is added when it has no scheme); with no browser nothing opens. */
    fun openLink(url: String) {
        val address = if (url.contains("://")) url else "https://$url"
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, address, Toast.LENGTH_LONG).show()
        }
    }

    fun openUrl(url: String) = openLink(url)

    fun openLegalPage(url: String) = openLink(url)
}
