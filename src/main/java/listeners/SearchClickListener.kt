package listeners

import android.view.View
import schede.ElementAdapter
import search.SearchViewHelper

/** Opening the search field (the editor passes kind 5): a search starts over all rows. */
class SearchClickListener(private val kind: Int, private val adapter: ElementAdapter, private val helper: SearchViewHelper) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        helper.isSearching = true
        adapter.filter(null)
    }
}
