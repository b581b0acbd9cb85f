package menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

/**
 * The menu part of a formula page ([kind] 0, from GeneralFragmentFormule). A formula page adds no
 * items of its own: its PDF export, favourites and guide entries come from the calculation bases.
 */
class FormulaMenuProvider(val kind: Int) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
