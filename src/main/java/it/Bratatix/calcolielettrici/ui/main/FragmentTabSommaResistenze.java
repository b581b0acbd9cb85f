/*
 * Builds a two-tab pager for summing resistors: position 0 creates the series fragment and
 * position 1 the parallel one, and getTabTitle returns the matching title string for each
 * position. Both switches throw IllegalArgumentException for any other position, so the count
 * returned by getTabCount has to stay equal to the number of cases.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import androidx.fragment.app.Fragment;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTab;

public final class FragmentTabSommaResistenze extends GeneralFragmentTab {

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0: return createTabFragment(FragmentSommaResistenzeSerie.class);
            case 1: return createTabFragment(FragmentSommaResistenzeParallelo.class);
        }
        throw new IllegalArgumentException(PdfExporter.concat("Posizione tab non gestita: ", position));
    }

    @Override
    public int getTabCount() {
        return 2;
    }

    @Override
    public String getTabTitle(int position) {
        switch (position) {
            case 0: return getString(R.string.tipo_collegamento_in_serie);
            case 1: return getString(R.string.tipo_collegamento_in_parallelo);
        }
        throw new IllegalArgumentException(PdfExporter.concat("Posizione tab non gestita: ", position));
    }
}
