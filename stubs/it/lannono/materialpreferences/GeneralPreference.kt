// Stand-in for the maker's preference library it.lannono.materialpreferences (not served): the
// rows of a settings page built in code. Only what the app calls is here.
package it.lannono.materialpreferences

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceManager

/** A settings row: icon, title and summary. */
abstract class GeneralPreference(context: Context, title: CharSequence) : LinearLayout(context) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    val titleTextView = TextView(context).apply { text = title; textSize = 16f }
    val summaryTextView = TextView(context)
    protected val texts = LinearLayout(context).apply { orientation = VERTICAL }
    private val iconView = ImageView(context)

    /** The row's icon, a drawable resource. */
    var icon: Int = 0
        set(value) { field = value; iconView.setImageResource(value) }

    init {
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        gravity = Gravity.CENTER_VERTICAL
        texts.addView(titleTextView)
        texts.addView(summaryTextView)
        addView(iconView, LayoutParams(pad * 2, pad * 2).apply { marginEnd = pad })
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        isClickable = true
    }

    fun setSummary(resId: Int) = setSummary(context.getString(resId))

    fun setSummary(summary: CharSequence?) {
        summaryTextView.text = summary
    }
}
