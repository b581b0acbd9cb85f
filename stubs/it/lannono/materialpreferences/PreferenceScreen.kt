// Stand-in for the maker's material preferences library (see GeneralPreference): a scrolling
// screen whose container holds the categories.
package it.lannono.materialpreferences

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ScrollView

class PreferenceScreen(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(container)
    }
}
