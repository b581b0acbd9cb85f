/*
 * Builds a three-tab pager for temperature sensors: positions 0, 1 and 2 create the PT100, NTC and
 * thermocouple fragments, and getTabTitle gives the title string for the same positions.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import androidx.fragment.app.Fragment;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTab;

public final class FragmentTabTermistori extends GeneralFragmentTab {

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0: return createTabFragment(FragmentTermistoriPT100.class);
            case 1: return createTabFragment(FragmentTermistoriNTC.class);
            case 2: return createTabFragment(FragmentTermistoriTermocoppie.class);
        }
        throw new IllegalArgumentException(PdfExporter.concat("Posizione fragment termistore non gestita: ", position));
    }

    @Override
    public int getTabCount() {
        // Equals the number of cases in both switches; raising it without adding a case makes
        // createFragment and getTabTitle throw for the new position.
        return 3;
    }

    @Override
    public String getTabTitle(int position) {
        switch (position) {
            case 0: return getString(R.string.platinum_nickel);
            case 1: return getString(R.string.ntc);
            case 2: return getString(R.string.termocoppie);
        }
        throw new IllegalArgumentException(PdfExporter.concat("Posizione fragment termistore non gestita: ", position));
    }
}
