/*
 * Shared base for the cable reactance tables. It builds a bare ListView, removes dividers and the
 * selection highlight, and fills the list with a ReactanceCableAdapter over the rows a subclass
 * returns from getRows. getRows is called in onViewCreated, after the subclass's own properties
 * are initialised.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.ui.adapters.ReactanceCableAdapter
import app.ui.adapters.SezioneItem
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import views.ViewUtils

abstract class FragmentReattanzaCaviBase : GeneralFragmentCalcolo() {

    lateinit var listView: ListView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        listView = ListView(context)
        return listView
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider is removed and its height set to zero, and the selector is made transparent
        // so taps leave no highlight.
        listView.divider = null
        listView.setDividerHeight(0)
        listView.setClipToPadding(false)
        listView.setSelector(android.R.color.transparent)

        listView.adapter = ReactanceCableAdapter(
            listView.context,
            isMainActivity,
            getRows(),
            isCalculationEnabled,
        )

        ViewUtils.adattaLarghezzaTabella(listView, 8, false)
    }

    /**
     * Both subclasses return a header item with its flag set to true, followed by one item per
     * table entry.
     */
    abstract fun getRows(): ArrayList<SezioneItem>

    companion object

}
