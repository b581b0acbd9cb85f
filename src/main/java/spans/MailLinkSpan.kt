package spans

import android.text.style.ClickableSpan
import android.view.View
import menu.MenuItemsProvider

/** The author's address in an answer (the FAQ passes kind 1): writes a mail to it. */
class MailLinkSpan(private val mailSender: MenuItemsProvider, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) = mailSender.sendMail()
}
