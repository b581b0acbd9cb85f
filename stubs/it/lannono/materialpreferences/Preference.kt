// Stand-in for the maker's preference library it.lannono.materialpreferences (not served).
package it.lannono.materialpreferences

import android.content.Context

/** A row that does what its click listener says. */
open class Preference(context: Context, title: CharSequence) : GeneralPreference(context, title) {
    constructor(context: Context, title: Int) : this(context, context.getString(title))
}
