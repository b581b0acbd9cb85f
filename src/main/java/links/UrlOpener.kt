package links

import android.view.View

/** Click handler of a link made by createUrl: opens the link's address in the browser. */
class UrlOpener(val kind: Int) : (View, String) -> Unit {
    override fun invoke(view: View, url: String) {
        LegalLinkOpener(view.context).openLink(url)
    }
}
