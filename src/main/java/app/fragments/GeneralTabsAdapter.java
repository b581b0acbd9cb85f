/*
 * Feeds a GeneralFragmentTab to ViewPager2. The tab fragment hosts the adapter and also supplies
 * the page count and each page's fragment, so paging follows whatever it reports.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTab;

public final class GeneralTabsAdapter extends FragmentStateAdapter {
    public final GeneralFragmentTab tabs;

    public GeneralTabsAdapter(GeneralFragmentTab generalFragmentTab) {
        super(generalFragmentTab);
        this.tabs = generalFragmentTab;
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.tabs.createFragment(position);
    }

    @Override
    public final int getItemCount() {
        return this.tabs.getTabCount();
    }
}
