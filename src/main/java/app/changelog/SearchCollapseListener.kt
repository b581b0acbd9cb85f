/*
 * Reacts to a search menu item opening and closing. Opening is allowed with no side effect. On
 * closing, it turns search off through uiController and asks the holder's search fragment, if that
 * fragment is added, to show its tab bar again through a fragment result. Returning true from both
 * callbacks lets the action view expand and collapse.
 */
package app.changelog

import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import it.Bratatix.calcolielettrici.ui.pages.various.FragmentListaCalcoli

class SearchCollapseListener(
    private val uiController: UiController?,
    private val fragmentHolder: FragmentHolder
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        uiController?.setSearchActive(false)

        val searchListener = fragmentHolder.searchListener
        if (searchListener != null) {
            // The cast assumes searchListener is a FragmentListaCalcoli; any other type throws
            // ClassCastException.
            val fragment: Fragment = searchListener as FragmentListaCalcoli
            // setFragmentResult needs the fragment attached to a FragmentManager, so a detached
            // fragment is skipped.
            if (fragment.isAdded) {
                fragment.setFragmentResult(
                    "REQUEST_KEY_SHOW_TAB_BAR",
                    bundleOf("BUNDLE_KEY_SHOW_TAB_BAR" to true)
                )
            }
        }
        return true
    }
}
