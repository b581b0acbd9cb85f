package callbacks

import androidx.appcompat.widget.SearchView
import schede.ElementAdapter
import search.SearchViewHelper

/** Closing the search field (the editor passes kind 4): every row shows again. */
class SearchCloseListener(private val kind: Int, private val adapter: ElementAdapter, private val helper: SearchViewHelper) :
    SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        helper.isSearching = false
        adapter.filter(null)
        return false
    }
}
