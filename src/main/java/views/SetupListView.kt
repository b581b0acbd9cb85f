package views

import android.widget.ListView

/** Pads the list by the bottom system bar (sides as in ViewUtils.applyInsets). */
fun ListView.setupListView(sides: Int = 8, keepPadding: Boolean = false) =
    ViewUtils.setListPadding(this, sides, keepPadding)
