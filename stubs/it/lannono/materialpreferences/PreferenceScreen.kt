// Stand-in for the maker's preference library it.lannono.materialpreferences (not served).
package it.lannono.materialpreferences

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ScrollView

/** The scrolling page that holds the categories in [container]. */
class PreferenceScreen(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(container)
    }
}
