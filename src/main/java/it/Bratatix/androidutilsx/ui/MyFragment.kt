/*
 * Base fragment with helpers for keyboard actions, hiding the keyboard, default preferences,
 * action bar titles and warning dialogs. Several helpers work only when the hosting activity is an
 * AppCompatActivity or MyActivity and otherwise do nothing.
 */
package it.Bratatix.androidutilsx.ui

import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import dialogs.DialogUtils
import it.lannono.calcolielettrici.huawei.R
import utils.DeviceUtils

open class MyFragment : Fragment() {

    /**
     * Needs at least one EditText, since texts[0] and the last element are read. For example,
     * three fields in portrait get NEXT, NEXT and DONE. In landscape without a physical keyboard,
     * every field gets DONE.
     */
    fun configureImeOptions(vararg texts: EditText) {
        val context = texts[0].context

        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val hasPhisicalKeyboard = DeviceUtils.hasPhysicalKeyboard(context)

        if (isLandscape && !hasPhisicalKeyboard) {
            for (editText in texts) {
                editText.imeOptions = EditorInfo.IME_ACTION_DONE
            }
        } else {
            for (editText in texts) {
                editText.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
        }

        // Ultimo EditText con IME_ACTION_DONE
        texts[texts.size - 1].imeOptions = EditorInfo.IME_ACTION_DONE
    }

    /**
     * Permette di nascondere la tastiera
     */
    fun hideKeyboard(): Unit? {
        // Returns null without hiding anything when the host activity is not a MyActivity.
        return (activity as? MyActivity)?.run {
            nascondiTastiera(currentFocus)
        }
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    fun getDefaultPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    fun setActionBarTitle(titleResId: Int) {
        ((activity as? AppCompatActivity)?.supportActionBar)?.setTitle(titleResId)
    }

    fun setActionBarTitleText(title: String?) {
        ((activity as? AppCompatActivity)?.supportActionBar)?.title = title
    }

    fun showWarningDialog(resIdTitolo: Int, resIdMessage: Int) {
        DialogUtils.showMessageDialog(
            context,
            getString(resIdTitolo),
            getString(resIdMessage)
        )
    }
}
