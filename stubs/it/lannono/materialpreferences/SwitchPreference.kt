// Stand-in for the maker's preference library it.lannono.materialpreferences (not served).
package it.lannono.materialpreferences

import android.content.Context
import androidx.appcompat.widget.SwitchCompat

class SwitchPreference(context: Context, title: Int, key: String) : CompoundPreference(context, title, key, SwitchCompat(context))
