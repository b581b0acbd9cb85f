/*
 * Lists the calculator entries of one page, chosen by the TAB_POSITION argument, in a RecyclerView
 * that supports search filtering and drag reordering. onAttach creates the adapter and the order
 * manager gestoreOrdineElementi, and onStart loads the current page into the adapter and toggles
 * the favourites controls. In two-pane mode, onStart also opens the first entry or highlights the
 * entry the activity last showed. onStop saves the adapter's order under the page id, but only
 * when the adapter reports it was modified. The fab opens ActivityModificaPreferiti for the
 * current page.
 */
package it.Bratatix.calcolielettrici.ui.various

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import holder.ComponentHolder
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.Bratatix.calcolielettrici.ui.activity.ActivityModificaPreferiti
import it.lannono.androidutils.ui.view.EmptyView
import ordinamento.ItemMoveCallback
import ordinamento.OrderedElementsAdapter
import ordinamento.OrderedElementsListener
import schede.PageItem
import u1.PdfTextElement
import elements.CalculatorEntry
import preferiti.SchedaOptions

class FragmentListaCalcoli : GeneralFragment(), OrderedElementsListener,
    View.OnClickListener {

    // first = root CoordinatorLayout, second = EmptyView, third = fab, fourth = RecyclerView
    private var binding: ComponentHolder? = null
    private lateinit var activityMain: ActivityMain
    /**
     * Created in onAttach; loadPage in onStart and saveOrder in onStop both go through it.
     */
    private lateinit var gestoreOrdineElementi: PdfTextElement

    /**
     * Created in onAttach, before any view exists, so onViewCreated can attach it to the
     * RecyclerView; the code reads it with !! on that assumption.
     */
    private var adapter: OrderedElementsAdapter? = null
    private var searchView: SearchView? = null

    /**
     * Indexed by TAB_POSITION in onStart.
     */
    private val pages = SchedaOptions().pages
    /**
     * Stays null until onStart loads a page, so a fab click before then does nothing.
     */
    private var currentPage: PageItem? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityMain = context as ActivityMain
        gestoreOrdineElementi = PdfTextElement(context)
        // Starts with selectedIndex -1, and selection highlighting is enabled only when the
        // activity runs in two-pane mode.
        adapter = OrderedElementsAdapter(context, SchedaOptions().newElementsList(), this).apply {
            selectedIndex = -1
            selectionEnabled = activityMain.twoPane
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fab -> {
                val schedaSelezionata = currentPage ?: return
                Intent(context, ActivityModificaPreferiti::class.java).apply {
                    putExtra("scheda", schedaSelezionata)
                    startActivity(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        this.searchView = searchView
        // isSearching stays true while the search field is open. The close listener resets it and
        // returns false, so SearchView still performs its default close behaviour.
        searchView.setOnSearchClickListener { adapter!!.isSearching = true }
        searchView.setOnCloseListener {
            adapter!!.isSearching = false
            false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Clearing focus hides the keyboard. Returning false leaves the default submit
                // handling to SearchView.
                searchView.clearFocus()
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filters on every keystroke, so the list follows the typed text.
                adapter!!.filtra(newText)
                return false
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_lista_calcoli, container, false)
        // Same pattern as above: id always holds the view being looked up, so the error message
        // names the missing one.
        var id = R.id.empty_view
        val emptyView = ViewBindings.findChildViewById<EmptyView>(view, id)
        if (emptyView != null) {
            id = R.id.fab
            val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, id)
            if (fab != null) {
                id = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    binding = ComponentHolder(view as CoordinatorLayout, emptyView, fab, recyclerView)
                    return binding!!.first as CoordinatorLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Falls back to page 0 when there are no arguments; an index past the end of pages throws.
        val pos = arguments?.getInt("TAB_POSITION") ?: 0
        val scheda = pages[pos]
        // Reloaded on every start, including each return from ActivityModificaPreferiti, with a
        // fresh element list.
        currentPage = gestoreOrdineElementi.loadPage(scheda, SchedaOptions().newElementsList())
        // Only the favourites page shows the fab and the empty view. Other pages hide the fab and
        // make the empty view INVISIBLE, so it keeps its space in the layout.
        if (scheda.id == "preferiti") {
            (binding!!.third as FloatingActionButton).show()
            // True only when the page and its elements exist and are empty; a null page leaves the
            // empty view GONE.
            val isEmpty = currentPage?.elements?.toList()?.isEmpty() == true
            (binding!!.second as EmptyView).visibility = if (isEmpty) View.VISIBLE else View.GONE
        } else {
            (binding!!.third as FloatingActionButton).hide()
            (binding!!.second as EmptyView).visibility = View.INVISIBLE
        }

        adapter?.let {
            val elementi = currentPage?.elements?.toList()
            // editable is set to the inverse of isPremium().
            val showDragHandle = !isPremium()
            if (elementi != null) {
                // The adapter gets its own mutable list, so drag reordering changes that list and
                // not the page's elements; onStop saves this list.
                it.elements = ArrayList(elementi)
                it.editable = showDragHandle
                it.notifyDataSetChanged()
            }
        }

        // If the activity has not shown any entry yet, the first entry is opened and row 0 is
        // highlighted. Otherwise the row of lastElement is highlighted, if the current page
        // contains it.
        if (activityMain.twoPane) {
            if (activityMain.lastElement == null) {
                val primaScheda = currentPage
                    ?.elements
                    ?.toList()
                    ?.firstOrNull() as CalculatorEntry?
                if (primaScheda != null) {
                    activityMain.showElement(primaScheda)
                    adapter?.let {
                        if (it.selectionEnabled) {
                            it.selectedIndex = 0
                            it.notifyDataSetChanged()
                        }
                    }
                }
            } else {
                // indexOf gives -1 when lastElement is not on this page, and the elvis gives -1
                // for a null page; either way the selection is left as it is.
                val posLastElement = currentPage?.elements
                    ?.toList()
                    ?.indexOf(activityMain.lastElement)
                    ?: -1
                if (posLastElement >= 0) {
                    adapter?.selectionEnabled = true
                    adapter?.let {
                        if (it.selectionEnabled) {
                            it.selectedIndex = posLastElement
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        val searchView = this.searchView
        // Collapses a search view that is still open, so the screen does not come back in search
        // mode.
        if (searchView != null && !searchView.isIconified) {
            searchView.isIconified = true
            searchView.isIconified = true
        }
        adapter?.let {
            // Saves only after a change the adapter has flagged, and only when a page was loaded.
            if (it.modified) {
                val scheda = currentPage
                if (scheda != null) {
                    gestoreOrdineElementi.saveOrder(scheda.id, it.elements)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.third as FloatingActionButton).bringToFront()
        (binding!!.third as FloatingActionButton).setOnClickListener(this)

        (binding!!.fourth as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@FragmentListaCalcoli.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = this@FragmentListaCalcoli.adapter

            // The callback wraps the same adapter the list uses, so drag gestures reorder the
            // elements that onStop saves.
            val callback = ItemMoveCallback(this@FragmentListaCalcoli.adapter!!)
            ItemTouchHelper(callback).attachToRecyclerView(binding!!.fourth as RecyclerView)
        }
    }

    companion object

}
