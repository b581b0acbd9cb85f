// Stand-in for the maker's material preferences library (see GeneralPreference): a plain
// preference row, with no value of its own; its click listener says what it does.
package it.lannono.materialpreferences

import android.content.Context

open class Preference(context: Context, title: CharSequence) : GeneralPreference(context, title) {
    constructor(context: Context, title: Int?) : this(context, title?.let { context.getString(it) } ?: "") {
        if (title == null) titleTextView.visibility = GONE
    }
}
