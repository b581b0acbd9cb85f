// Stand-in for the maker's material preferences library (see GeneralPreference).
package it.lannono.materialpreferences

import android.content.Context
import android.widget.CompoundButton

/** A row with a two-state button whose state is saved under [keyPreference]. */
abstract class CompoundPreference(context: Context, title: Int, val keyPreference: String, val compoundButton: CompoundButton) :
    GeneralPreference(context, context.getString(title)) {
    private var defaultChecked = false

    init {
        addView(compoundButton)
        compoundButton.isChecked = prefs.getBoolean(keyPreference, defaultChecked)
        compoundButton.setOnCheckedChangeListener { _, checked -> prefs.edit().putBoolean(keyPreference, checked).apply() }
        setOnClickListener { compoundButton.toggle() }
    }

    /** The state shown while nothing is saved. */
    fun setDefaultChecked(checked: Boolean) {
        defaultChecked = checked
        if (!prefs.contains(keyPreference)) compoundButton.isChecked = checked
    }
}
