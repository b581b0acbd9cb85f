// Stand-in for the maker's material preferences library (it.lannono.materialpreferences), which
// can't be had (not served): a preference is a row with an icon, a title and a summary, clicked as
// a whole. Only what the app calls is here.
package it.lannono.materialpreferences

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.preference.PreferenceManager

abstract class GeneralPreference(context: Context, title: CharSequence?) : LinearLayout(context) {
    constructor(context: Context, title: Int?) : this(context, title?.let { context.getString(it) })

    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    val iconView = ImageView(context)
    val titleTextView = TextView(context)
    /** Shown only while it holds a text. */
    val summaryTextView = TextView(context)

    /** The row's icon, a drawable resource. */
    @set:JvmName("assignIcon")
    var icon: Int = 0
        set(value) { field = value; setIcon(value) }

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
        if (title != null) titleTextView.text = title else titleTextView.visibility = View.GONE
        summaryTextView.visibility = View.GONE
        summaryTextView.doAfterTextChanged { summaryTextView.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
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
    fun setSummary(summary: CharSequence?) {
        summaryTextView.text = summary
    }

    /** A disabled preference is dimmed and takes no clicks. */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.5f
    }
}
