package Z0

import android.app.Activity
import android.content.DialogInterface
import app.about.StoreSource
import app.promo.KeyHelper
import schede.ActivityUtils

/**
 * The dialog buttons of the start, told apart by [kind]: 1 opens the store page of the key app
 * (this flavour's one, the last of its names) so an old one can be updated; 2 closes the screen;
 * 8 saves the favourites editor's order and closes it.
 */
class DialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                val keyHelper = target as KeyHelper
                StoreSource(keyHelper.context, null, 0).openStorePage(keyHelper.getPackageNames().last())
            }
            2 -> (target as Activity).finish()
            8 -> (target as ActivityUtils).saveAndFinish()
        }
    }
}
