/*
 * Feeds the shared ANSI screen and PDF with the AnsiDispositivo enum values, a ten-column list
 * layout and its string title.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import data.AnsiDispositivo;
import data.AnsiItem;

public final class FragmentAnsiDispositivi extends FragmentAnsiBase {
    @Override
    public final AnsiItem[] getItems() {
        // values() returns a fresh array on every call, so each base-class call gets its own copy
        // in enum order.
        return AnsiDispositivo.values();
    }

    @Override
    public final int getColumnCount() {
        return 10;
    }

    @Override
    public final String getTitle() {
        return getString(2131951879);
    }
}
