// Stand-in for the maker's preference library it.lannono.materialpreferences (not served).
package it.lannono.materialpreferences

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** A titled group of rows. */
class PreferenceCategory(context: Context, title: Int) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        addView(TextView(context).apply { setText(title); setPadding(pad, pad, pad, 0) })
    }

    fun addPreferences(vararg preferences: GeneralPreference) {
        for (preference in preferences) addView(preference)
    }
}
