/*
 * Shows one pager page per entry of the shared SchedaOptions.schede list, with a tab bar whose
 * tabs carry each entry's icon. onCreateView inflates and binds the layout. onViewCreated builds a
 * SchedePagerAdapter over the list, links the tabs to the FixedViewPager and sets the icons. The
 * first onStart may then select the page whose id is "preferiti"; it relies on pagerAdapter and
 * binding already set by the earlier view callbacks. A child fragment result under
 * "REQUEST_KEY_SHOW_TAB_BAR" makes the tab bar visible again.
 */
package it.Bratatix.calcolielettrici.ui.various;

import schede.PageItem;

import schedepager.SchedePagerAdapter;
import preferiti.SchedaOptions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tabs.FragmentPagerCalcoliCompanion;

import it.Bratatix.calcolielettrici.R;
import it.lannono.schedecalcoli.FixedViewPager;

import java.util.List;

import databinding.FragmentConnessioniMotoreBinding;

public final class FragmentPagerCalcoli extends GeneralFragment {

    public static final FragmentPagerCalcoliCompanion Companion = new FragmentPagerCalcoliCompanion();

    /**
     * The same list feeds the adapter and the icon loop, so tab index i and schede index i refer
     * to the same entry.
     */
    public final List<PageItem> schede;
    public FragmentConnessioniMotoreBinding binding;
    public SchedePagerAdapter pagerAdapter;
    /**
     * Kept on the fragment rather than the view and never reset in onDestroyView, so the start tab
     * is applied once per fragment instance and not each time the fragment comes back to the
     * foreground.
     */
    public boolean startTabApplied = false;

    public FragmentPagerCalcoli() {
        super();
        // The created instance is not kept; the list is read from the static field right after it
        // is constructed.
        new SchedaOptions();
        schede = SchedaOptions.schede;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is tied to this fragment's lifecycle and ignores the result bundle. It
        // checks binding because binding is null between onDestroyView and the next onCreateView.
        getChildFragmentManager().setFragmentResultListener("REQUEST_KEY_SHOW_TAB_BAR", this, (requestKey, result) -> {
            FragmentConnessioniMotoreBinding binding = this.binding;
            if (binding != null) {
                ((TabLayout) binding.tabLayout).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558588, container, false);
        // i always holds the id being looked up, pager first and then tab_layout, so the exception
        // below names the first view that is missing.
        int i = R.id.pager;
        FixedViewPager pager = (FixedViewPager) ViewBindings.findChildViewById(view, R.id.pager);
        if (pager != null) {
            i = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
            if (tabLayout != null) {
                FragmentConnessioniMotoreBinding binding = new FragmentConnessioniMotoreBinding((LinearLayout) view, pager, tabLayout, 4);
                this.binding = binding;
                return binding.getRoot();
            }
        }
        // Reached when either required view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be released; any later use through checkNotNull
        // throws until a new view is created.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (!startTabApplied) {
            SharedPreferences preferences = getPreferences();
            // The default is false, so with nothing stored the pager stays on its initial page.
            boolean reopenLastTab = preferences.getBoolean("mostra_preferiti_all_avvio", false);

            if (reopenLastTab) {
                SchedePagerAdapter pagerAdapter = this.pagerAdapter;
                if (pagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
                FragmentConnessioniMotoreBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                TabLayout tabLayout = (TabLayout) binding.tabLayout;
                List pages = pagerAdapter.pages;
                // Linear search for the first page whose id is "preferiti"; for pages [a,
                // preferiti, b] the index becomes 1.
                int preferitiIndex = -1;
                for (int i = 0; i < pages.size(); i++) {
                    if (((PageItem) pages.get(i)).id.equals("preferiti")) {
                        preferitiIndex = i;
                        break;
                    }
                }
                TabLayout.Tab preferredTab = tabLayout.getTabAt(preferitiIndex);
                preferredTab.select();
            }

            // Set even when the preference is off, so later onStart calls skip this block
            // entirely.
            startTabApplied = true;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Built with the child fragment manager, so page fragments belong to this fragment; a new
        // adapter is made each time a view is created.
        pagerAdapter = new SchedePagerAdapter(context, schede, childFragmentManager);
        FragmentConnessioniMotoreBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        FixedViewPager pager = (FixedViewPager) binding.pager;
        SchedePagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        pager.setAdapter(pagerAdapter);

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TabLayout tabLayout = (TabLayout) binding.tabLayout;

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        FixedViewPager pager2 = (FixedViewPager) binding.pager;
        // setupWithViewPager rebuilds the tabs from the adapter, which is why icons are set only
        // after this call.
        tabLayout.setupWithViewPager(pager2);

        int schedeCount = this.schede.size();
        for (int i2 = 0; i2 < schedeCount; i2++) {
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            TabLayout.Tab tab = ((TabLayout) binding.tabLayout).getTabAt(i2);
            // getTabAt returns null when there are fewer tabs than schede entries, so icons for
            // those missing positions are skipped.
            if (tab != null) {
                tab.setIcon(this.schede.get(i2).icon);
            }
        }
    }
}
