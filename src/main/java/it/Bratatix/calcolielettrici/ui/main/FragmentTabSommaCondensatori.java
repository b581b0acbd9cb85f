/*
 * Two-tab container for summing capacitors: position 0 gives the series fragment and title, and
 * position 1 the parallel ones. createFragment, getTabTitle and getTabCount must agree on these
 * two positions.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import S0.d_2;

import androidx.fragment.app.Fragment;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTab;

public final class FragmentTabSommaCondensatori extends GeneralFragmentTab {
    @Override
    public final Fragment createFragment(int i) {
        Fragment fragment;
        if (i == 0) {
            fragment = createTabFragment(FragmentSommaCondensatoriSerie.class);
        } else if (i == 1) {
            fragment = createTabFragment(FragmentSommaCondensatoriParallelo.class);
        } else {
            throw new IllegalArgumentException(PdfExporter.concat("Posizione tab non gestita: ", i));
        }
        return fragment;
    }

    @Override
    public final int getTabCount() {
        // Must match the two positions handled in createFragment and getTabTitle.
        return 2;
    }

    @Override
    public final String getTabTitle(int i) {
        String string;
        if (i == 0) {
            string = getString(2131954169);
            d_2.P(string, "getString(R.string.tipo_collegamento_in_serie)");
        } else if (i == 1) {
            string = getString(2131954168);
            d_2.P(string, "getString(R.string.tipo_collegamento_in_parallelo)");
        } else {
            throw new IllegalArgumentException(PdfExporter.concat("Posizione tab non gestita: ", i));
        }
        return string;
    }
}
