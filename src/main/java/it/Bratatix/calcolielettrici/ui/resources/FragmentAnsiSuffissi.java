/*
 * Feeds the shared ANSI screen and PDF with the AnsiSuffisso enum values, a five-column list
 * layout and its string title.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import data.AnsiItem;
import data.AnsiSuffisso;

public final class FragmentAnsiSuffissi extends FragmentAnsiBase {
    @Override
    public final AnsiItem[] getItems() {
        // values() returns a fresh array in enum order on every call, so the screen and the PDF
        // list items identically.
        return AnsiSuffisso.values();
    }

    @Override
    public final int getColumnCount() {
        return 5;
    }

    @Override
    public final String getTitle() {
        return getString(2131951931);
    }
}
