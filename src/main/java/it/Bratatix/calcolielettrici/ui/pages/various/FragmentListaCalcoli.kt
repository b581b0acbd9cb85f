/*
 * Shows the calculators of one tab in a RecyclerView that supports touch gestures. A floating
 * button adds calculators to the favourites tab, and a menu entry opens the favourites order
 * editor. onAttach builds the adapter. onCreateView binds the empty view, the button and the list.
 * onViewCreated wires the list, the touch helper, the menu and the button. onStart picks the tab
 * from the "TAB_POSITION" argument, applies the stored order and refreshes the adapter. In
 * dual-pane mode it also opens or highlights the calculator shown by ActivityMain. onStop writes
 * the order back through ElementOrderManager when the adapter reports changes.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.Bratatix.calcolielettrici.ui.activity.ActivityModificaPreferiti
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import elements.CalculatorEntry
import calculators.CalculatorListAdapter
import calculators.CalculatorTouchCallback
import calculators.ElementOrderManager
import calculators.FavoriteCard
import calculators.getCurrentCalculatorList
import com.google.android.material.floatingactionbutton.FloatingActionButton
import it.lannono.androidutils.ui.view.EmptyView
import it.lannono.calcolielettrici.huawei.R
import T0.FragmentListaCalcoliBinding
import listeners.CalculatorListListener
import registry.ResistorCalculator
import viewutils.inizializzaInsets
import viewutils.inizializzaInsetsBottoneFAB

class FragmentListaCalcoli : GeneralFragment(), CalculatorListListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; onStart and onViewCreated dereference it
     * with !!, so they rely on the view existing.
     */
    private var binding: FragmentListaCalcoliBinding? = null
    private lateinit var activityMain: ActivityMain
    private lateinit var gestoreOrdineElementi: ElementOrderManager
    /**
     * Created in onAttach, not with the view, so its items and selection outlive onDestroyView and
     * onCreateView.
     */
    private var adapter: CalculatorListAdapter? = null

    private val tabs: List<FavoriteCard>

    /**
     * The tab list is fixed when the fragment is constructed; onStart indexes it by the argument
     * position.
     */
    init {
        ResistorCalculator()
        tabs = ResistorCalculator.calculatorTabs
    }

    /**
     * Null until the first onStart, which sets it to the ordered copy of the selected tab; the
     * menu, the button callback and onStop all read it.
     */
    private var currentTab: FavoriteCard? = null

    private val menuProvider = object : MenuProvider {
        // The favourites tab offers its editor (the order of the favourites).
        override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
            // The provider is registered for the RESUMED state, so this runs after onStart has set
            // currentTab.
            if (currentTab?.id == ElementOrderManager.FAVOURITES) menu.add(Menu.NONE, R.id.modifica_preferiti, Menu.NONE, R.string.modifica_ordine_preferiti)
        }
        override fun onMenuItemSelected(item: MenuItem): Boolean {
            // Returning false for other items leaves them to other menu providers.
            if (item.itemId != R.id.modifica_preferiti) return false
            // The editor receives the current tab under the "scheda" key; with no tab set nothing
            // starts, but the item still counts as handled.
            currentTab?.let { c -> startActivity(Intent(context, ActivityModificaPreferiti::class.java).putExtra("scheda", c)) }
            return true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not ActivityMain, so the fragment only works
        // inside that activity.
        activityMain = context as ActivityMain
        gestoreOrdineElementi = ElementOrderManager(context)
        ResistorCalculator()
        adapter = CalculatorListAdapter(
            context,
            getCurrentCalculatorList(),
            this
        ).apply {
            // Starts with no highlighted row (-1); highlighting is enabled only in dual pane,
            // where a row matches the calculator open beside the list.
            selectedIndex = -1
            hasSelection = activityMain.isDualPane
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_lista_calcoli, container, false)
        // missingId follows each lookup, so the exception names the first view that is absent; for
        // example, a missing button gives a message naming R.id.fab.
        var missingId = R.id.empty_view
        val emptyView = ViewBindings.findChildViewById<EmptyView>(view, R.id.empty_view)
        if (emptyView != null) {
            missingId = R.id.fab
            val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fab)
            if (fab != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                if (recyclerView != null) {
                    val root = view as CoordinatorLayout
                    binding = FragmentListaCalcoliBinding(root, emptyView, fab, recyclerView)
                    return root
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // A missing argument falls back to the first tab; a position outside the tab list throws
        // IndexOutOfBoundsException.
        val position = arguments?.getInt("TAB_POSITION") ?: 0
        val tab = tabs[position]
        ResistorCalculator()
        currentTab = gestoreOrdineElementi.getOrderedTab(
            tab,
            getCurrentCalculatorList()
        )

        // Mostra il pulsante preferiti
        val isPreferiti = tab.id == "preferiti"
        // The button and the empty view are used only on the favourites tab, where the empty view
        // shows only when the tab has no calculators; other tabs keep the empty view invisible.
        if (isPreferiti) {
            binding!!.fab.show()
            val emptyView = binding!!.emptyView
            emptyView.visibility =
                if (currentTab?.let {
                        it.calculatorsSet.toList().isEmpty()
                    } == true) View.VISIBLE
                else View.GONE
        } else {
            binding!!.fab.hide()
            binding!!.emptyView.visibility = View.INVISIBLE
        }

        // Aggiorna la lista
        adapter?.let {
            // If currentTab is null, the adapter keeps its previous items and ad flag.
            val lista = currentTab?.let {
                it.calculatorsSet.toList()
            }
            val mostraAds = !isPremium()
            if (lista != null) {
                // The adapter gets its own mutable ArrayList; dragging and adding change this
                // list, and onStop saves it.
                it.items = ArrayList(lista)
                it.showAds = mostraAds
                it.notifyDataSetChanged()
            }
        }

        // In modalità dual pane seleziona il calcolo aperto nell'activity, altrimenti apre il primo della lista
        if (activityMain.isDualPane) {
            // With nothing open, the first calculator of the tab is opened and row 0 is
            // highlighted; an empty tab opens nothing.
            if (activityMain.selectedEntry == null) {
                val calcoloDaAprire: CalculatorEntry? = currentTab?.let {
                    val lista = it.calculatorsSet.toList()
                    lista.firstOrNull()
                }
                if (calcoloDaAprire != null) {
                    activityMain.openCalculator(calcoloDaAprire)
                    adapter?.let {
                        if (it.hasSelection) {
                            it.selectedIndex = 0
                            it.notifyDataSetChanged()
                        }
                    }
                }
            } else {
                // Calcolo da selezionare
                val calculatorIndex = currentTab?.let { tab ->
                    tab.calculatorsSet.toList().indexOf(
                        activityMain.selectedEntry
                    )
                } ?: -1
                // indexOf gives -1 when the open calculator is not in this tab or no tab is set,
                // and the selection is then left alone; if it is the third item, selectedIndex
                // becomes 2.
                if (calculatorIndex >= 0) {
                    adapter?.let {
                        it.hasSelection = true
                    }
                    adapter?.let {
                        if (it.hasSelection) {
                            it.selectedIndex = calculatorIndex
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        adapter?.let {
            // Saving happens only when the adapter flags changes, under the current tab's id.
            if (it.hasChanges) {
                currentTab?.let { tab ->
                    gestoreOrdineElementi.saveOrder(tab.id, it.items)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the provider is removed with the view and is active only
        // while resumed.
        requireActivity().addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding!!.recyclerView.adapter = adapter
        // The touch callback applies its gestures directly to the adapter; adapter is not null
        // here because onAttach ran first.
        ItemTouchHelper(CalculatorTouchCallback(adapter!!)).attachToRecyclerView(
            binding!!.recyclerView
        )
        binding!!.fab.bringToFront()
        // The selector receives the names already in the list; the chosen calculator has its ids
        // cached, is added to the tab's set and goes into the adapter.
        binding!!.fab.setOnClickListener {
            (activityMain).showCalculatorSelector(
                adapter!!.orderedListOfCalculatorNames,
                true
            ) { calculator ->
                requireContext().cacheCalculatorsIds(calculator.idsArray)
                currentTab?.calculatorsSet?.add(
                    calculator
                )
                // Index 0 puts a newly added calculator at the top of the list.
                adapter!!.addCalculator(0, calculator)
                adapter!!.notifyDataSetChanged()
                // Adding a calculator means the favourites tab is no longer empty, so the empty
                // view is hidden.
                binding?.emptyView?.visibility = View.GONE
            }
        }
        // Inset handling is set on the list, and the button's insets depend on whether the device
        // is a large tablet.
        binding!!.recyclerView.inizializzaInsets(8, true)
        binding!!.fab.inizializzaInsetsBottoneFAB(!isLargeTablet(), 4)
    }

    companion object
}
