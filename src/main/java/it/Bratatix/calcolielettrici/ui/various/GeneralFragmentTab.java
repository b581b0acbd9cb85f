/*
 * Base for fragments that page through child fragments in a ViewPager2 under a TabLayout;
 * subclasses provide the count, titles and pages. onViewCreated runs setupTabs, sets a
 * TabPagerAdapter built from this fragment, links tabs and pager through a TabLayoutMediator that
 * asks getTabTitle for each tab's text, and registers a layout listener with a
 * TabLayoutScrollHelper. PDF export is forwarded to the page fragment currently shown.
 * createTabFragment lets subclasses build pages that receive this fragment's CalculatorEntry
 * argument.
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
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import helpers.TabLayoutScrollHelper;

import it.Bratatix.calcolielettrici.R;

import tabs.TabPagerAdapter;

import kotlin.Pair;

import listeners.TabLayoutListener;

import databinding.FragmentConnessioniMotoreBinding;

/**
 * Fragment con tab via ViewPager2.
 */
public abstract class GeneralFragmentTab extends GeneralFragment {

    /**
     * Non-null only from onCreateView until onDestroyView; every method that reads it calls
     * checkNotNull, so using them outside that span throws.
     */
    public FragmentConnessioniMotoreBinding binding;

    public static final int defaultPosition = 0;

    public abstract int getTabCount();

    /**
     * Called by the mediator once per tab position when the tabs are built.
     */
    public abstract String getTabTitle(int position);

    public abstract Fragment createFragment(int position);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558617, container, false);
        // i tracks the id being looked up so the exception below names the first missing view.
        int i = R.id.pager;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
        if (pager != null) {
            i = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
            if (tabLayout != null) {
                FragmentConnessioniMotoreBinding binding = new FragmentConnessioniMotoreBinding(
                    (LinearLayout) view, pager, tabLayout, 5);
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
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Runs before the adapter and the mediator are set up.
        setupTabs();

        TabPagerAdapter adapter = new TabPagerAdapter(this);

        FragmentConnessioniMotoreBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((ViewPager2) binding.pager).setAdapter(adapter);

        // With a limit of 2, pages up to two positions away from the current one are created and
        // kept alive; on page 0 of three tabs, pages 1 and 2 exist as well.
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((ViewPager2) binding.pager).setOffscreenPageLimit(2);

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TabLayout tabLayout = (TabLayout) binding.tabLayout;

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ViewPager2 pager = (ViewPager2) binding.pager;

        // The mediator builds one tab per adapter page and fills its text through getTabTitle.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, (tab, position) -> {
            tab.setText(getTabTitle(position));
        });
        // attach needs the pager to already have an adapter, which is why setAdapter comes first.
        mediator.attach();

        TabLayoutScrollHelper scrollHelper = new TabLayoutScrollHelper();
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TabLayout scrollTabLayout = (TabLayout) binding.tabLayout;
        Intrinsics.checkNotNullExpressionValue(scrollTabLayout, "binding.tabLayout");
        ViewTreeObserver viewTreeObserver = scrollTabLayout.getViewTreeObserver();
        // A new listener is registered for each created view, given the tab layout and the helper.
        viewTreeObserver.addOnGlobalLayoutListener(new TabLayoutListener(scrollTabLayout, scrollHelper));
    }

    @Override
    public final boolean isPdfExportable() {
        // Returns false when no page fragment is found for the current page or when it is not a
        // GeneralFragment.
        Fragment fragment = getCurrentFragment();
        GeneralFragment generalFragment = fragment instanceof GeneralFragment
            ? (GeneralFragment) fragment : null;
        return generalFragment != null && generalFragment.isPdfExportable();
    }

    @Override
    public final PdfDocument getPdfDocument() {
        Fragment fragment = getCurrentFragment();
        GeneralFragment generalFragment = fragment instanceof GeneralFragment
            ? (GeneralFragment) fragment : null;
        // Yields null under the same conditions under which isPdfExportable returns false.
        return generalFragment != null ? generalFragment.getPdfDocument() : null;
    }

    /**
     * Builds a page fragment from a class with a public no-argument constructor and passes on the
     * CalculatorEntry stored in this fragment's arguments under "BUNDLE_KEY_ELEMENT". Without that
     * element it throws IllegalArgumentException. Constructor failures are rethrown unchanged.
     */
    public final Fragment createTabFragment(Class fragmentClass) {
        Intrinsics.checkNotNullParameter(fragmentClass, "fragmentClass");

        // Missing arguments, a missing key or a value of another type all end in a null tabElement
        // and the exception below.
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
            // Class.newInstance needs an accessible no-argument constructor and can raise checked
            // exceptions thrown by that constructor; any throwable is passed on as it is.
            fragment = fragmentClass.newInstance();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the outer throw only tells Java this branch ends, so
            // fragment is known to be assigned after the try.
            throw sneakyThrow(thrown);
        }
        ((Fragment) fragment).setArguments(BundleKt.bundleOf(
            new Pair("BUNDLE_KEY_ELEMENT", tabElement)));
        Intrinsics.checkNotNullExpressionValue(fragment, "fragmentClass.newInstanc…t\n            )\n        }");
        return (Fragment) fragment;
    }

    public final Fragment getCurrentFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentConnessioniMotoreBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Looks up the child fragment tagged "f" followed by the pager's current index; returns
        // null if that page has not been added yet.
        return childFragmentManager.findFragmentByTag(
            "f" + ((ViewPager2) binding.pager).getCurrentItem());
    }

    // Rilancia l'eccezione originale senza doverla dichiarare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is unchecked, so any Throwable, checked or not, leaves
        // without a throws clause in the callers.
        throw (T) thrown;
    }
}
