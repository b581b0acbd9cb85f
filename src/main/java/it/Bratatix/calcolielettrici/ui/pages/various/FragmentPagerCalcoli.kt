/*
 * Hosts the calculator tabs in a ViewPager2 linked to a TabLayout, inside a tab-bar container that
 * child pages can show or hide. onCreate listens for child fragment results that toggle the tab
 * bar. onCreateView binds the pager, the container and the tab layout. onViewCreated builds the
 * pager adapter from ResistorCalculator.calculatorTabs and attaches the tab mediator. onStart
 * selects the favourites tab once when the matching preference is on. Both the result listener and
 * onStart use binding!!, so they rely on the view existing when they run.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import calculators.CalculatorPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import it.lannono.calcolielettrici.huawei.R
import app.binding.FragmentTabBinding
import registry.ResistorCalculator
import viewutils.configuraViewPager
import viewutils.inizializzaInsets

class FragmentPagerCalcoli : GeneralFragment() {
    private var binding: FragmentTabBinding? = null

    /**
     * Becomes true after the first onStart, so the favourites tab is forced only once per fragment
     * instance and later starts keep the tab the user chose.
     */
    private var started = false
    private lateinit var pagerAdapter: CalculatorPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on childFragmentManager, so only results from child fragments with this key
        // arrive; a result without BUNDLE_KEY_SHOW_TAB_BAR shows the bar.
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_SHOW_TAB_BAR",
            this
        ) { _, res ->
            val showTabBar = res.getBoolean(BUNDLE_KEY_SHOW_TAB_BAR, true)
            binding!!.tabContainer.visibleIf(showTabBar)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pager_calcoli, container, false)
        // missingId follows each lookup, so the exception names the first required view that is
        // absent.
        var missingId = R.id.pager
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
        if (pager != null) {
            missingId = R.id.tabContainer
            val tabContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tabContainer)
            if (tabContainer != null) {
                missingId = R.id.tab_layout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                if (tabLayout != null) {
                    val root = view as LinearLayout
                    binding = FragmentTabBinding(root, pager, tabContainer, tabLayout)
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
        if (!started) {
            // Seleziona la barra preferiti all'avvio
            val defaultPreferences = defaultPreferences
            // When the preference has never been set, it reads as false and the pager stays on its
            // default tab.
            if (defaultPreferences.getBoolean(
                    "mostra_preferiti_all_avvio",
                    false
                )
            ) {
                // Seleziona i preferiti
                val preferitiPosition = pagerAdapter.tabs.indexOfFirst { it.id == "preferiti" }
                val tabLayout = binding!!.tabLayout
                // indexOfFirst gives -1 when no tab has the favourites id, and getTabAt may return
                // null, so both cases leave the selection unchanged.
                if (preferitiPosition != -1) {
                    tabLayout.getTabAt(preferitiPosition)?.select()
                }
            }
            started = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ResistorCalculator()
        val calculatorTabs = ResistorCalculator.calculatorTabs
        pagerAdapter = CalculatorPagerAdapter(
            calculatorTabs,
            this,
            this
        )
        // The adapter must be set before TabLayoutMediator.attach, which rejects a pager without
        // an adapter.
        binding!!.pager.adapter = pagerAdapter
        val adapter = pagerAdapter
        // Tab titles come from the pager adapter, position by position.
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager) { tab, position ->
            tab.text = adapter.getTabTitle(position)
        }.attach()
        binding!!.pager.configuraViewPager()

        // Solo per dual panel
        val mainActivity = requireActivity() as ActivityMain
        // Dual-pane and single-pane layouts pass different inset arguments to the tab container
        // and the pager.
        if (mainActivity.isDualPane) {
            binding!!.tabContainer.inizializzaInsets(1, true)
            binding!!.pager.inizializzaInsets(1, false)
        } else {
            binding!!.tabContainer.inizializzaInsets(5, true)
            binding!!.pager.inizializzaInsets(5, false)
        }
    }

    companion object
}
