/*
 * Hosts child fragments in a ViewPager2 with a TabLayout and forwards PDF creation and the
 * imperial/metric query to whichever page is showing. Subclasses supply the page count, titles and
 * fragments. onCreateView builds the binding, onViewCreated wires the adapter, tab titles and
 * insets, and onDestroyView clears it. Every member that reads binding dereferences it with !!, so
 * it may run only while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import app.fragments.GeneralTabsAdapter
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.FragmentTabBinding
import it.lannono.calcolielettrici.huawei.R
import app.privacy.LayoutState
import utils.TabLayoutLayoutListener
import utils.ViewPagerUtils
import views.ViewUtils

abstract class GeneralFragmentTab : GeneralFragment() {

    protected var binding: FragmentTabBinding? = null

    final override fun createPdfDocument(): PdfDocument? {
        val currentFragment = getCurrentFragment()
        // This is null when no page is found for the current index, and the fallback also covers
        // pages that are not a GeneralFragment.
        return if (currentFragment is GeneralFragment)
            currentFragment.createPdfDocument()
        else
            null
    }

    final override fun isImperialMetricFragment(): Boolean {
        val currentFragment = getCurrentFragment()
        return if (currentFragment is GeneralFragment)
            currentFragment.isImperialMetricFragment()
        else
            false
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tab, container, false)
        // Id of the first required child view that is missing
        var missingId = R.id.pager
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
        if (pager != null) {
            missingId = R.id.tabContainer
            val tabContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tabContainer)
            if (tabContainer != null) {
                missingId = R.id.tab_layout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                if (tabLayout != null) {
                    // The layout's root must be a LinearLayout, or this cast fails with
                    // ClassCastException.
                    val root = view as LinearLayout
                    binding = FragmentTabBinding(root, pager, tabContainer, tabLayout)
                    return root
                }
            }
        }
        // This is reached only after a failed lookup. For example, if the pager is found but
        // tabContainer is not, missingId is tabContainer and the message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Later binding!! calls throw until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideActionBarShadow()

        val adapter = GeneralTabsAdapter(this)
        binding!!.pager.adapter = adapter
        // This keeps two pages on each side of the current one, so neighbouring fragments are not
        // rebuilt on every swipe.
        binding!!.pager.offscreenPageLimit = 2

        TabLayoutMediator(binding!!.tabLayout, binding!!.pager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()

        val layoutState = LayoutState()
        binding!!.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(TabLayoutLayoutListener(binding!!.tabLayout, layoutState))

        ViewUtils.applyEdgeInsets(
            binding!!.tabContainer,
            if (isMainActivity()) 4 else 5,
            true
        )

        ViewPagerUtils.configure(binding!!.pager)
    }

    abstract fun getTabCount(): Int

    abstract fun getTabTitle(position: Int): String

    abstract fun createFragment(position: Int): Fragment

    fun getCurrentFragment(): Fragment? {
        // The page fragment is looked up by the tag "f" followed by the current page index. If
        // nothing with that tag is attached to childFragmentManager, the result is null, and
        // callers treat that as no GeneralFragment.
        val tag = "f" + binding!!.pager.currentItem
        return childFragmentManager.findFragmentByTag(tag)
    }

}
