package search

import androidx.appcompat.widget.SearchView

/** The search field of a list screen, with whether a search is open. */
class SearchViewHelper(val searchView: SearchView) {
    var isSearching = false
}
