package app.ui.links

import android.text.style.ClickableSpan

/** One FAQ entry: the [question], its HTML [answer] and the [links] laid over the answer's marked parts, in order. */
class FaqItem(val question: String, val answer: String, val links: Array<ClickableSpan>)
