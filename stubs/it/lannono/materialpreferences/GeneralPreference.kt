// Stand-in for the maker's material preferences library (it.lannono.materialpreferences), which
// can't be had: a preference is a row with an icon, a title and a summary, clicked as a whole.
package it.lannono.materialpreferences

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

abstract class GeneralPreference(context: Context, title: Int?) : LinearLayout(context) {
    val iconView = ImageView(context)
    val titleTextView = TextView(context)
    val summaryTextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        iconView.visibility = View.GONE
        addView(iconView, LayoutParams(pad * 2, pad * 2).apply { marginEnd = pad })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleTextView)
        texts.addView(summaryTextView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        if (title != null) setTitle(title) else titleTextView.visibility = View.GONE
        summaryTextView.visibility = View.GONE
    }

    fun setTitle(title: Int) {
        titleTextView.setText(title)
        titleTextView.visibility = View.VISIBLE
    }

    fun setIcon(icon: Int) {
        iconView.setImageResource(icon)
        iconView.visibility = View.VISIBLE
    }

    fun setSummary(summary: Int) = setSummary(context.getString(summary))

    /** A null summary hides the summary line. */
    fun setSummary(summary: String?) {
        summaryTextView.text = summary
        summaryTextView.visibility = if (summary == null) View.GONE else View.VISIBLE
    }

    /** A disabled preference is dimmed and takes no clicks. */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.5f
    }
}
