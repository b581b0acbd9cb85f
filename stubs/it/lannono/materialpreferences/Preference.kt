// Stand-in for the maker's material preferences library (see GeneralPreference): a plain
// preference row, with no value of its own.
package it.lannono.materialpreferences

import android.content.Context

class Preference(context: Context, title: Int?) : GeneralPreference(context, title)
