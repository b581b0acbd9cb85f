/*
 * Tab container with six fuse tabs. createFragment and getTabTitle map the same positions, 0 to 5,
 * to a fragment class and to its title string, and getTabCount reports six. The three must stay
 * aligned, because a position accepted by one method but not the other would give a tab without a
 * title or a title without content.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import S0.d_2;

import androidx.fragment.app.Fragment;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentTab;

public final class FragmentTabFusibili extends GeneralFragmentTab {
    @Override
    public final Fragment createFragment(int i) {
        Fragment fragment;
        switch (i) {
            case 0:
                fragment = createTabFragment(FragmentFusibiliMarcatura.class);
                break;
            case 1:
                fragment = createTabFragment(FragmentFusibiliDTypes.class);
                break;
            case 2:
                fragment = createTabFragment(FragmentFusibiliNh.class);
                break;
            case 3:
                fragment = createTabFragment(FragmentFusibiliAuto.class);
                break;
            case 4:
                fragment = createTabFragment(FragmentFusibili4Strisce.class);
                break;
            case 5:
                fragment = createTabFragment(FragmentFusibiliPunto.class);
                break;
            default:
                // Any position outside 0 to 5 is rejected, and the message appends the position,
                // so 6 gives a message ending in 6.
                throw new IllegalArgumentException(PdfExporter.concat("Posizione fragment fusibile non gestita: ", i));
        }
        return fragment;
    }

    @Override
    public final int getTabCount() {
        // Must equal the number of cases handled in createFragment and getTabTitle.
        return 6;
    }

    @Override
    public final String getTabTitle(int i) {
        String string;
        switch (i) {
            case 0:
                string = getString(2131952519);
                d_2.P(string, "getString(R.string.fusibile_marcatura)");
                break;
            case 1:
                string = getString(2131952522);
                d_2.P(string, "getString(R.string.fusibile_tipo_d)");
                break;
            case 2:
                string = getString(2131952520);
                d_2.P(string, "getString(R.string.fusibile_nh)");
                break;
            case 3:
                string = getString(2131952510);
                d_2.P(string, "getString(R.string.fusibile_auto)");
                break;
            case 4:
                string = getString(2131952501);
                d_2.P(string, "getString(R.string.fusibile_4_strisce)");
                break;
            case 5:
                string = getString(2131952521);
                d_2.P(string, "getString(R.string.fusibile_punto)");
                break;
            default:
                // Same out-of-range rule and message as in createFragment.
                throw new IllegalArgumentException(PdfExporter.concat("Posizione fragment fusibile non gestita: ", i));
        }
        return string;
    }
}
