package app.enums

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentGruppoCaviBase
import it.lannono.calcolielettrici.huawei.R

/**
 * Menu of a screen that edits one item of a list; [kind] 1: the cable-group page, whose delete
 * item (shown when a group is edited) hands ACTION_DELETE with the group's index back under the
 * page's request key and closes the page.
 */
class GroupMenuProvider(private val target: Any, private val kind: Int) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        if (kind == 1 && (target as FragmentGruppoCaviBase).action == "ACTION_EDIT") {
            menu.add(Menu.NONE, R.id.h19b_elimina_gruppo, Menu.NONE, R.string.h19b_elimina)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (kind != 1 || menuItem.itemId != R.id.h19b_elimina_gruppo) return false
        val fragment = target as FragmentGruppoCaviBase
        val manager = fragment.parentFragmentManager
        manager.setFragmentResult(
            fragment.requestKey,
            bundleOf("ACTION" to "ACTION_DELETE", "INDICE_GRUPPO" to fragment.groupIndex)
        )
        manager.popBackStack()
        return true
    }
}
