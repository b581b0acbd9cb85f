/*
 * Base for conversion pages that show a fixed table. The fragment's whole view is a ListView, and
 * its TableAdapter is filled from getElementi, which each subclass supplies. The lifecycle
 * overrides are final, so subclasses only provide the rows.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import app.tables.TableAdapter
import views.setupListView

abstract class FragmentConversioneXWGBase : GeneralFragmentCalcolo() {


    private lateinit var listView: ListView


    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        listView = ListView(context)
        return listView
    }

    final override fun onResume() {
        super.onResume()

        // An interstitial ad is requested on every resume, not only when the page is first shown.
        showInterstitialAd()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideActionBarShadow()

        listView.apply {
            divider = null
            dividerHeight = 0
            clipToPadding = false
            setSelector(android.R.color.transparent)

            val mainActivity = isMainActivity
            // getElementi is read only here, once each time the view is created.
            adapter = TableAdapter(context, getElementi(), mainActivity)
        }
        listView.setupListView(8, false)
    }

    abstract fun getElementi(): List<Any>

}
