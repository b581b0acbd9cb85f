package app.enums

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.ui.adapters.PreseAdapter
import electrical.Iec60320Item
import electrical.PresaType
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentPaesiConPrese
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity

/**
 * Click of a list row's button; kind selects the branch and item must be the type it casts to.
 * 1: an IEC 60320 pair's connectors, pictured in a dialog titled with the pair.
 * 2: the countries that use a plug type (FragmentPaesiConPrese, the type's ordinal as "ORDINAL_PRESA").
 */
class AppClickListener(val kind: Int, val adapter: ArrayAdapter<*>, val item: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                item as Iec60320Item
                AlertDialog.Builder(adapter.context)
                    .setTitle(item.label())
                    .setView(ImageView(adapter.context).apply {
                        setImageResource(item.secondaryIconRes)
                        setPadding(30, 30, 30, 30)
                    })
                    .setPositiveButton(android.R.string.ok, null)
                    .create().show()
            }
            2 -> {
                val fragment = (adapter as PreseAdapter).fragment
                val page = FragmentPaesiConPrese()
                page.arguments = bundleOf("ORDINAL_PRESA" to (item as PresaType).ordinal)
                (fragment.requireActivity() as GeneralActivity).getNavigation().showFragment(page, true, true)
            }
        }
    }
}
