/*
 * Binds a list of FaqItem entries to rows of R.layout.faq, showing each question as plain text and
 * each answer as HTML whose formatting spans get overlaid with the item's own link spans. getView
 * reuses recycled rows through a ViewHolder kept in the view tag. It rebuilds the answer's
 * spannable on every bind. It also gives the answer view LinkMovementMethod so those spans respond
 * to taps.
 */
package app.ui.links

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import utils.FragmentUtils
import it.Bratatix.calcolielettrici.ui.activity.ActivityFaq
import it.lannono.calcolielettrici.huawei.R

class FaqAdapter(
    faq: ActivityFaq,
    listaFaq: List<FaqItem>
) : ArrayAdapter<FaqItem>(faq, R.layout.faq, listaFaq) {

    val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(faq)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val faqView: View
        val holder: ViewHolder
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params but
            // leaves attaching it to the ListView.
            faqView = inflater.inflate(R.layout.faq, parent, false)
            holder = ViewHolder()
            holder.question = faqView.findViewById(R.id.domandaTextView)
            holder.answer = faqView.findViewById(R.id.rispostaTextView)
            // The tag carries the holder, so a recycled convertView skips findViewById; a recycled
            // view must therefore come from this adapter.
            faqView.tag = holder
        } else {
            faqView = convertView
            holder = faqView.tag as ViewHolder
        }
        val faq = getItem(position)

        val question = faq?.question
        holder.question?.text = question

        // Stays null when the item is missing, which leaves the answer view empty.
        var contenuto: SpannableStringBuilder? = null
        val answerItem = getItem(position)
        if (answerItem != null) {
            val spanned = FragmentUtils.fromHtml(answerItem.answer)
            val contenutoStyle = SpannableStringBuilder(spanned)
            contenuto = contenutoStyle
            val printableLinks = answerItem.links

            // The links replace the underlined, typeface and background spans, one per span
            val contenutoUnderlineSpans = contenutoStyle.getSpans(
                0,
                contenutoStyle.length,
                UnderlineSpan::class.java
            )
            for (i in contenutoUnderlineSpans.indices) {
                val span = contenutoUnderlineSpans[i]
                val start = contenutoStyle.getSpanStart(span)
                val end = contenutoStyle.getSpanEnd(span)
                val flags = contenutoStyle.getSpanFlags(span)
                // Links are laid only when the link count equals the span count exactly. For
                // example, two underlined spans with three links apply none. With two links, link
                // 0 goes on the first span getSpans returned and link 1 on the second. The
                // original formatting span stays attached beneath the link.
                if (printableLinks.size == contenutoUnderlineSpans.size)
                    contenutoStyle.setSpan(
                        printableLinks[i],
                        start,
                        end,
                        flags
                    )
            }

            val contenutoTypefaceSpans = contenutoStyle.getSpans(
                0,
                contenutoStyle.length,
                TypefaceSpan::class.java
            )
            for (i in contenutoTypefaceSpans.indices) {
                val span = contenutoTypefaceSpans[i]
                val start = contenutoStyle.getSpanStart(span)
                val end = contenutoStyle.getSpanEnd(span)
                val flags = contenutoStyle.getSpanFlags(span)
                // Spannable.setSpan moves an object that is already attached. So if a later pass
                // also matches, each link ends up on that later pass's span range rather than
                // covering both.
                if (printableLinks.size == contenutoTypefaceSpans.size)
                    contenutoStyle.setSpan(
                        printableLinks[i],
                        start,
                        end,
                        flags
                    )
            }

            val contenutoBgColorSpans = contenutoStyle.getSpans(
                0,
                contenutoStyle.length,
                BackgroundColorSpan::class.java
            )
            for (i in contenutoBgColorSpans.indices) {
                val span = contenutoBgColorSpans[i]
                val start = contenutoStyle.getSpanStart(span)
                val end = contenutoStyle.getSpanEnd(span)
                val flags = contenutoStyle.getSpanFlags(span)
                if (printableLinks.size == contenutoBgColorSpans.size)
                    contenutoStyle.setSpan(
                        printableLinks[i],
                        start,
                        end,
                        flags
                    )
            }
        }
        holder.answer?.text = contenuto
        // Without LinkMovementMethod, the TextView would draw the ClickableSpan links but not
        // dispatch their clicks.
        holder.answer?.movementMethod = LinkMovementMethod.getInstance()

        return faqView
    }

    companion object
}
