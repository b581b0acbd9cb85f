package utils

import android.widget.ListView

/** A list drawn without dividers or a pressed highlight; its rows carry their own look. */
fun ListView.configureListView() {
    divider = null
    dividerHeight = 0
    setSelector(android.R.color.transparent)
}
