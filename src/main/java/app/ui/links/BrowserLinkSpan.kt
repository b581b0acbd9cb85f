/*
 * Makes a span of text open a fixed web address in whatever app handles ACTION_VIEW, and shows a
 * short Toast when that fails.
 */
package app.ui.links

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

class BrowserLinkSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        val context = widget.context
        var target = "https://consumer.huawei.com/en/mobileservices/appgallery/"
        if (target.startsWith("https://www.developer.example")) {
            // Configuration.locales exists from API 24 (N) onward; older releases only have the
            // deprecated single locale field.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
            if (locale.language == "it") {
                target =
                    target.replace("https://www.developer.example", "https://www.developer.example/it")
            }
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
        // ActivityNotFoundException is caught before the general Exception so that the
        // missing-browser case gets its own message instead of the generic one.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "Browser not found", Toast.LENGTH_SHORT
            ).show()

        } catch (e: Exception) {
            Toast.makeText(
                context,
                "Browser error", Toast.LENGTH_SHORT
            ).show()
        }
    }
}
