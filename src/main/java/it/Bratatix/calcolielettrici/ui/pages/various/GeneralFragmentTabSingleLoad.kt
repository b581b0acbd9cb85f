/*
 * Shows one child fragment at a time in a single container and swaps it with a sliding animation
 * whenever a tab is selected. createFragment builds fragments on demand, and fragmentCache keeps
 * them by tab index, so a tab keeps reusing the same instance. With retainInstance set, the cache,
 * selectedTab and previousTab outlive view recreation. onViewCreated registers the listener before
 * adding tabs, so adding the selected tab fires onTabSelected and loads that tab's fragment.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import it.lannono.calcolielettrici.huawei.R
import app.binding.FragmentTabSingleLoadBinding
import app.privacy.LayoutState
import utils.TabLayoutLayoutListener
import views.ViewUtils

/**
 * Gestisce un fragment con le tab in cui ogni fragment viene ricaricato ad ogni switch.
 */
abstract class GeneralFragmentTabSingleLoad : GeneralFragment(), TabLayout.OnTabSelectedListener {

    protected var binding: FragmentTabSingleLoadBinding? = null
    /**
     * Entries are only added, never removed. Tab switching, the PDF query and the unit query all
     * share them.
     */
    private val fragmentCache = mutableMapOf<Int, Fragment>()

    var selectedTab = 0
    /**
     * The value -1 means nothing has been shown yet, so the first selection always runs a
     * transaction.
     */
    var previousTab = -1

    final override fun createPdfDocument(): PdfDocument? {
        val position = binding!!.secondary.selectedTabPosition
        // This gets the selected tab's fragment from the cache or creates and caches it, so the
        // PDF comes from the same instance the tab displays.
        val currentFragment = fragmentCache[position] ?: createFragment(position)
        fragmentCache[position] = currentFragment
        return if (currentFragment is GeneralFragment)
            currentFragment.createPdfDocument()
        else
            null
    }

    final override fun isImperialMetricFragment(): Boolean {
        val position = binding!!.secondary.selectedTabPosition
        val currentFragment = fragmentCache[position] ?: createFragment(position)
        fragmentCache[position] = currentFragment
        return if (currentFragment is GeneralFragment)
            currentFragment.isImperialMetricFragment()
        else
            false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This keeps the instance, with its cache and tab state, across configuration changes
        // while the view is destroyed and rebuilt.
        retainInstance = true
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tab_single_load, container, false)
        // Id of the first required child view that is missing
        var missingId = R.id.fragment_container
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container) != null) {
            missingId = R.id.tabContainer
            val tabContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tabContainer)
            if (tabContainer != null) {
                missingId = R.id.tab_layout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                if (tabLayout != null) {
                    val root = view as LinearLayout
                    binding = FragmentTabSingleLoadBinding(root, tabContainer, tabLayout)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // This is saved before binding is cleared. When the view is rebuilt and selectedTab is
        // added again as selected, onTabSelected sees the same index and skips the replace
        // transaction.
        previousTab = binding!!.secondary.selectedTabPosition
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.w("provadebug", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        hideActionBarShadow()

        // This must come before addTab below, or the initial selection would not reach
        // onTabSelected.
        binding!!.secondary.addOnTabSelectedListener(this)

        val count = getTabCount()
        for (i in 0 until count) {
            val selected = i == selectedTab
            binding!!.secondary.addTab(
                binding!!.secondary.newTab().setText(getTabTitle(i)), selected
            )
        }

        val layoutState = LayoutState()
        val tabLayout = binding!!.secondary
        tabLayout.viewTreeObserver.addOnGlobalLayoutListener(TabLayoutLayoutListener(tabLayout, layoutState))

        ViewUtils.applyEdgeInsets(
            binding!!.primary,
            if (isMainActivity()) 4 else 5,
            true
        )
    }

    abstract fun getTabCount(): Int

    abstract fun getTabTitle(position: Int): String

    abstract fun createFragment(position: Int): Fragment

    final override fun onTabSelected(tab: TabLayout.Tab) {
        // TabLayout calls onTabUnselected for the old tab before this, so previousTab holds the
        // tab being left.
        selectedTab = tab.position

        if (previousTab == tab.position) {
            return
        }

        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction().apply {
            // Moving right, for example from 0 to 2 or from -1 to 0, slides the new fragment in
            // from the right; moving left uses the mirrored set.
            if (tab.position > previousTab) {
                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
            } else {
                setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
            }

            val fragment = fragmentCache[tab.position] ?: createFragment(tab.position)
            fragmentCache[tab.position] = fragment
            replace(R.id.fragment_container, fragment)
        }.commit()
    }

    final override fun onTabReselected(tab: TabLayout.Tab) {
        // Nothing to do
    }

    final override fun onTabUnselected(tab: TabLayout.Tab) {
        // This is recorded so onTabSelected can choose the slide direction.
        previousTab = tab.position
    }

    companion object;

}
