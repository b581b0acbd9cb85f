// Stand-in for the maker's material preferences library (see GeneralPreference).
package it.lannono.materialpreferences

import android.content.Context
import androidx.appcompat.widget.SwitchCompat

class SwitchPreference(context: Context, title: Int, key: String) : CompoundPreference(context, title, key, SwitchCompat(context))
