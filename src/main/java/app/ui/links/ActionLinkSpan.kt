/*
 * Makes a span of text act as a link: a click either runs an ActionTarget or, through a MainView's
 * listener, swaps the ContainerView's content to a FornitoriView.
 */
package app.ui.links

import android.text.style.ClickableSpan
import android.view.View
import core.ActionTarget
import it.lannono.adconsent.ui.ContainerView
import it.lannono.adconsent.ui.FornitoriView
import it.lannono.adconsent.ui.MainView

class ActionLinkSpan(val target: Any, val type: Int) : ClickableSpan() {

    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ActionTarget).execute()
            else -> {
                // Any type other than 0 expects a MainView, and the casts throw ClassCastException
                // when target and type disagree.
                val contentView = target as MainView
                // With no listener set, the click does nothing.
                contentView.listener?.let {
                    val containerView = it as ContainerView
                    val fornitoriView = FornitoriView(containerView.context)
                    fornitoriView.fornitori = containerView.fornitori
                    fornitoriView.backListener = {
                        containerView.showMainView()
                    }
                    containerView.showContent(fornitoriView)
                }

            }
        }
    }
}
