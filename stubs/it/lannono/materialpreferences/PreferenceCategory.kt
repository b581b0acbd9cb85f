// Stand-in for the maker's material preferences library (see GeneralPreference): a group of
// preferences under an optional heading.
package it.lannono.materialpreferences

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class PreferenceCategory(context: Context, title: Int?) : LinearLayout(context) {
    val titleTextView = TextView(context)

    init {
        orientation = VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        titleTextView.setPadding(pad, pad, pad, 0)
        addView(titleTextView)
        if (title != null) titleTextView.setText(title) else titleTextView.visibility = View.GONE
    }

    fun addPreference(preference: GeneralPreference) = addView(preference)

    fun addPreferences(vararg preferences: GeneralPreference) {
        for (preference in preferences) addPreference(preference)
    }
}
