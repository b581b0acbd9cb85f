/*
 * Supplies the three fixed tabs of the GeneralFragmentTab base: position 0 is FragmentAbout, 1
 * FragmentCrediti and 2 FragmentTraduzioni, each titled from a string resource. Positions outside
 * 0..2 throw IllegalArgumentException with a message built by PdfExporter.format.
 */
package it.Bratatix.calcolielettrici.ui.various;

import export.PdfExporter;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import it.Bratatix.calcolielettrici.R;

public final class FragmentTabAbout extends GeneralFragmentTab {

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        // A new page fragment is created on every call; nothing here caches them.
        if (position == 0) {
            fragment = new FragmentAbout();
        } else if (position == 1) {
            fragment = new FragmentCrediti();
        } else if (position == 2) {
            fragment = new FragmentTraduzioni();
        } else {
            throw new IllegalArgumentException(PdfExporter.format("Posizione tab non valida: ", position));
        }

        return fragment;
    }

    @Override
    public final int getTabCount() {
        // Must stay equal to the number of positions handled in createFragment and getTabTitle,
        // since both throw for any other position.
        return 3;
    }

    @Override
    public final String getTabTitle(int position) {
        String title;
        if (position == 0) {
            title = getString(R.string.about);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.about)");
        } else if (position == 1) {
            title = getString(R.string.crediti);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.crediti)");
        } else if (position == 2) {
            title = getString(R.string.traduzioni);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.traduzioni)");
        } else {
            throw new IllegalArgumentException(PdfExporter.format("Posizione tab non valida: ", position));
        }

        return title;
    }
}
