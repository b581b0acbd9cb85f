package g1

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.promo.KeyHelper

/**
 * The about page's icon dialog: kind 0 ("add") asks the PRO key app to show its icon, kind 1
 * ("remove") to hide it (the key app's requests 3 and 2). Without a key app nothing happens.
 */
class DialogListener(private val fragment: Fragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val keyHelper = KeyHelper(fragment.requireActivity())
        for (packageName in keyHelper.getPackageNames()) {
            keyHelper.startForResult(if (kind == 0) 3 else 2, packageName)
        }
    }
}
