/*
 * Tab host that shows one child fragment at a time in a FragmentContainerView and replaces it on
 * each tab selection. onViewCreated runs setupTabs, registers this fragment as the tab listener,
 * then adds three tabs titled by getTabTitle, adding the one at selectedPosition as selected so
 * that onTabSelected loads the first page. Page fragments are created once per position through
 * createFragment and kept in fragmentCache. The slide animation direction comes from comparing the
 * new position with the last unselected one. PDF export goes to the fragment of the selected tab.
 */
package it.Bratatix.calcolielettrici.ui.various;

import elements.CalculatorEntry;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import helpers.TabLayoutScrollHelper;

import it.Bratatix.calcolielettrici.R;

import tabs.GeneralFragmentTabSingleLoadCompanion;

import java.util.LinkedHashMap;

import kotlin.Pair;

import listeners.TabLayoutListener;

import databinding.FragmentConnessioniMotoreBinding;

/**
 * Fragment con tab che carica un solo fragment alla volta (FragmentManager).
 * Sostituisce il contenuto del container ad ogni cambio di tab.
 */
public abstract class GeneralFragmentTabSingleLoad extends GeneralFragment implements TabLayout.OnTabSelectedListener {

    public static final GeneralFragmentTabSingleLoadCompanion Companion = new GeneralFragmentTabSingleLoadCompanion();

    /**
     * Subclasses may set it in onCreate before the view exists; onTabSelected keeps it current, so
     * a rebuilt view starts on the last selected tab.
     */
    public int selectedPosition;

    public FragmentConnessioniMotoreBinding binding;
    /**
     * -1 means no tab has been unselected in this view yet, so the first selection after the view
     * is built always counts as moving forward.
     */
    public int unselectedPosition = -1;
    /**
     * Maps Integer positions to Fragment instances. It lives on the fragment, not the view, so the
     * same page objects are reused when the view is rebuilt; entries are never removed.
     */
    public final LinkedHashMap fragmentCache = new LinkedHashMap();

    public abstract String getTabTitle(int position);

    public abstract Fragment createFragment(int position);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558618, container, false);
        // i tracks the id being looked up so the exception below names the first missing view.
        int i = R.id.fragment_container;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragment_container);
        if (fragmentContainer != null) {
            i = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
            if (tabLayout != null) {
                FragmentConnessioniMotoreBinding binding = new FragmentConnessioniMotoreBinding(
                    (LinearLayout) view, fragmentContainer, tabLayout, 6);
                this.binding = binding;
                return binding.getRoot();
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unselectedPosition = -1;
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        setupTabs();

        FragmentConnessioniMotoreBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TabLayout) binding.tabLayout).addOnTabSelectedListener(this);

        // getTabTitle and createFragment must accept every position from 0 to 2.
        int tabCount = 3;
        for (int i = 0; i < tabCount; i++) {
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            TabLayout tabLayout = (TabLayout) binding.tabLayout;

            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            TabLayout.Tab newTab = ((TabLayout) binding.tabLayout).newTab().setText(getTabTitle(i));
            // With selectedPosition 2, tabs 0 and 1 are added unselected and tab 2 is added
            // selected, which calls onTabSelected with position 2.
            tabLayout.addTab(newTab, i == selectedPosition);
        }

        TabLayoutScrollHelper scrollHelper = new TabLayoutScrollHelper();
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TabLayout scrollTabLayout = (TabLayout) binding.tabLayout;
        Intrinsics.checkNotNullExpressionValue(scrollTabLayout, "binding.tabLayout");
        ViewTreeObserver viewTreeObserver = scrollTabLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new TabLayoutListener(scrollTabLayout, scrollHelper));
    }

    /**
     * Same rules as in GeneralFragmentTab: the CalculatorEntry under "BUNDLE_KEY_ELEMENT" is required,
     * and the class needs a public no-argument constructor.
     */
    public final Fragment createTabFragment(Class fragmentClass) {
        Intrinsics.checkNotNullParameter(fragmentClass, "fragmentClass");

        Bundle arguments = getArguments();
        Object serializable = arguments != null
            ? arguments.getSerializable("BUNDLE_KEY_ELEMENT") : null;
        CalculatorEntry tabElement = serializable instanceof CalculatorEntry
            ? (CalculatorEntry) serializable : null;
        if (tabElement == null) {
            throw new IllegalArgumentException("Nessun elemento è stato passato come argomento del fragment tab");
        }

        Object fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        ((Fragment) fragment).setArguments(BundleKt.bundleOf(
            new Pair("BUNDLE_KEY_ELEMENT", tabElement)));
        Intrinsics.checkNotNullExpressionValue(fragment, "fragmentClass.newInstanc…t\n            )\n        }");
        return (Fragment) fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselecting the current tab leaves the shown page unchanged.
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");

        // Recorded first so the remembered tab is correct even if building the page below throws.
        selectedPosition = tab.getPosition();

        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");

        // TabLayout reports the unselected tab before the selected one, so unselectedPosition
        // holds the previous tab here. Going from 0 to 2 uses the first animation order; going
        // from 2 to 1 uses the swapped order.
        if (tab.getPosition() > unselectedPosition) {
            transaction.setCustomAnimations(2130771997, 2130771998,
                2130771996, 2130771999);
        } else {
            transaction.setCustomAnimations(2130771996, 2130771999,
                2130771997, 2130771998);
        }

        int position = tab.getPosition();
        // The int is boxed to Integer, matching the keys stored by put; for example, position 1
        // finds the fragment cached under 1.
        Object fragment = fragmentCache.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
        }
        // Stores a newly created fragment; for a cached one it puts the same object back.
        fragmentCache.put(position, fragment);
        // replace removes whatever fragment the container holds. The cached object is kept in the
        // map and added again when its tab is selected later.
        transaction.replace(R.id.fragment_container, (Fragment) fragment);
        // commit is asynchronous; the new page appears when the fragment manager runs its pending
        // transactions.
        transaction.commit();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Remembered so the next onTabSelected can pick the animation direction.
        unselectedPosition = tab.getPosition();
    }

    @Override
    public final boolean isPdfExportable() {
        FragmentConnessioniMotoreBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // If the selected tab's fragment is not cached yet, one is created and cached, so a later
        // selection shows that same instance.
        int currentTabPosition = ((TabLayout) binding.tabLayout).getSelectedTabPosition();
        Object fragment = fragmentCache.get(currentTabPosition);
        if (fragment == null) {
            fragment = createFragment(currentTabPosition);
        }
        fragmentCache.put(currentTabPosition, fragment);
        Fragment currentFragment = (Fragment) fragment;
        GeneralFragment generalFragment = currentFragment instanceof GeneralFragment
            ? (GeneralFragment) currentFragment : null;
        return generalFragment != null && generalFragment.isPdfExportable();
    }

    @Override
    public final PdfDocument getPdfDocument() {
        FragmentConnessioniMotoreBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Uses the same lookup and caching as isPdfExportable; the result is null when the page is
        // not a GeneralFragment.
        int currentTabPosition = ((TabLayout) binding.tabLayout).getSelectedTabPosition();
        Object fragment = fragmentCache.get(currentTabPosition);
        if (fragment == null) {
            fragment = createFragment(currentTabPosition);
        }
        fragmentCache.put(currentTabPosition, fragment);
        Fragment currentFragment = (Fragment) fragment;
        GeneralFragment generalFragment = currentFragment instanceof GeneralFragment
            ? (GeneralFragment) currentFragment : null;
        return generalFragment != null ? generalFragment.getPdfDocument() : null;
    }

    // Rilancia l'eccezione originale senza doverla dichiarare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is unchecked, so any Throwable, checked or not, propagates
        // without being declared.
        throw (T) thrown;
    }
}
