package widgets

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import links.LegalLinkOpener

/**
 * Span cliccabile che, al click sul link, chiama il callback con l'apritore di pagine e il testo del link.
 *
 * @param callback callback chiamato al click sul link
 * @param pageOpener oggetto passato al callback per aprire la pagina
 * @param linkText testo del link
 */
class LinkClickSpan(val callback: (LegalLinkOpener, String) -> Any?,
                    val pageOpener: LegalLinkOpener,
                    val linkText: String) : ClickableSpan() {

    /**
     * The clicked view is ignored. The callback gets only the opener and the link text given at
     * construction.
     */
    override fun onClick(textView: View) {
        callback(pageOpener, linkText)
    }

    /**
     * Draws the span in the paint's link colour and always underlines it.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = true
    }

}
