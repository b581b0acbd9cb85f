package listeners

import android.view.View
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentConnessioniMotore

/**
 * Opens the page of the clicked list row. [type] 3: a motor wiring list; the wiring opens in
 * FragmentConnessioniMotore under "CONNESSIONI_MOTORE", with the list's own element.
 */
class AppItemClickListener(private val fragment: Fragment, private val type: Int) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (type) {
            3 -> {
                val page = FragmentConnessioniMotore()
                page.arguments = bundleOf(
                    "BUNDLE_KEY_ELEMENT" to fragment.requireArguments().getSerializable("BUNDLE_KEY_ELEMENT"),
                    "CONNESSIONI_MOTORE" to parent.getItemAtPosition(position)
                )
                (fragment.requireActivity() as GeneralActivity).getNavigation().showFragment(page, true, true)
            }
        }
    }
}
