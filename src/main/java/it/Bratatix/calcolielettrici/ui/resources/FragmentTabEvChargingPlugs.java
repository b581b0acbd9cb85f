/*
 * Defines a page with two tabs whose titles and fragments are chosen by position: position 0 is AC
 * with FragmentEvChargingPlugsAC, and position 1 is DC with FragmentEvChargingPlugsDC.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import androidx.fragment.app.Fragment;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTab;

public final class FragmentTabEvChargingPlugs
        extends GeneralFragmentTab {

    @Override
    public int getTabCount() {
        // Must stay in step with both switches below; raising it without adding cases makes them
        // throw for the new position.
        return 2;
    }

    @Override
    public String getTabTitle(int position) {
        switch (position) {
            case 0:
                return "AC";
            case 1:
                return "DC";
            default:
                // Any position outside 0 and 1, for example 2 or -1, throws here instead of
                // getting a title.
                throw new IllegalArgumentException("Posizione tab non gestita: "
                        + position);
        }
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // Instances come from the inherited createTabFragment, which is given the class
                // rather than a ready object.
                return createTabFragment(FragmentEvChargingPlugsAC.class);
            case 1:
                return createTabFragment(FragmentEvChargingPlugsDC.class);
            default:
                throw new IllegalArgumentException("Posizione tab non gestita: "
                        + position);
        }
    }

}
