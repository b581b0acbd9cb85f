/*
 * Adds a single guide entry to a host's menu and opens ActivityGuida with the guide text and
 * parameters when it is tapped. The item is shown only when the GuideContent has a description or
 * at least one parameter, and the same test guards the launch.
 */
package app.about

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.activity.ActivityGuida
import it.lannono.calcolielettrici.huawei.R

class GuideMenuProvider(
    private val context: Context,
    private val info: GuideContent?,
    private val title: String?
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Inflating only when the item is missing keeps a second onCreateMenu call from adding a
        // duplicate entry.
        if (menu.findItem(R.id.guida) == null) {
            menuInflater.inflate(R.menu.menu_guida, menu)
        }
        menu.findItem(R.id.guida)?.isVisible =
            (info?.description != null) || !(info?.parameters.isNullOrEmpty())
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.guida) {
            // Missing content still consumes the click, so nothing else handles it.
            info ?: return true
            if (info.description != null || !info.parameters.isNullOrEmpty()) {
                val intent = Intent(context, ActivityGuida::class.java)
                intent.putExtra("TITOLO", title ?: context.getString(R.string.guida))
                intent.putExtra("DESCRIZIONE", info.description)
                intent.putParcelableArrayListExtra("PARAMETRI", info.parameters?.let { ArrayList(it) })
                context.startActivity(intent)
            }
            return true
        }
        return false
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuClosed(menu: Menu) {}
}
