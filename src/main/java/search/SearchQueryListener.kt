package search

import androidx.appcompat.widget.SearchView
import schede.ElementAdapter

/** Filters the favourites editor's rows as the search text changes. */
class SearchQueryListener(private val adapter: ElementAdapter, private val helper: SearchViewHelper) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        helper.searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        adapter.filter(newText)
        return true
    }
}
