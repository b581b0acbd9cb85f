// Stand-in for the maker's material preferences library (see GeneralPreference).
package it.lannono.materialpreferences

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.ui.listeners.LabelValueItem

/**
 * A row that picks one of [setEntries]' items in a dialog. With a [key] the chosen value is saved
 * under it; the summary shows the chosen label (the value where there is no label).
 */
class ListPreference(context: Context, title: CharSequence, val key: String?) : GeneralPreference(context, title) {
    constructor(context: Context, title: Int, key: String?) : this(context, context.getString(title), key)

    fun interface OnPreferenceChangeListener {
        fun onPreferenceChange(preference: ListPreference)
    }

    private var entries: List<LabelValueItem> = emptyList()
    private var listener: OnPreferenceChangeListener? = null
    var selectedIndex = -1

    val selectedValue: String? get() = entries.getOrNull(selectedIndex)?.value
    val selectedLabel: String? get() = entries.getOrNull(selectedIndex)?.let { it.label ?: it.value }

    init {
        setOnClickListener {
            AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(entries.map { it.label ?: it.value }.toTypedArray(), selectedIndex) { dialog, which ->
                    selectedIndex = which
                    if (key != null) prefs.edit().putString(key, selectedValue).apply()
                    updateSummary()
                    listener?.onPreferenceChange(this)
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    fun setEntries(items: List<LabelValueItem>) {
        entries = items
    }

    fun indexOfValue(value: String?) = entries.indexOfFirst { it.value == value }

    /** With a key, selects the saved value, or [index] while nothing is saved. */
    fun setDefaultIndex(index: Int) {
        val saved = if (key != null) prefs.getString(key, null) else null
        selectedIndex = if (saved != null && indexOfValue(saved) >= 0) indexOfValue(saved) else index
    }

    fun updateSummary() {
        setSummary(selectedLabel)
    }

    fun setPreferenceChangeListener(listener: OnPreferenceChangeListener) {
        this.listener = listener
    }
}
