/*
 * A base fragment with shortcuts to the default preferences and to the host activity's action bar
 * title.
 */
package it.lannono.androidutils.ui

import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

open class MyFragment : Fragment() {

    /**
     * requireContext throws while the fragment is not attached.
     */
    val defaultPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(requireContext())

    /**
     * Does nothing when the host is not an AppCompatActivity or has no action bar.
     */
    fun setActionBarTitleRes(@StringRes titleId: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(titleId)
    }
    fun setActionBarTitle(title: String?) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }
}
