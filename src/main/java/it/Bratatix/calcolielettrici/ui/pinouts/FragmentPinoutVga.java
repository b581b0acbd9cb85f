/*
 * Builds a single VGA pinout entry with its note and registers it through addPinouts.
 */
package it.Bratatix.calcolielettrici.ui.pinouts;

import pinoutdata.PinoutItem;

public final class FragmentPinoutVga extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        PinoutItem vga = new PinoutItem(
                2131953770,
                2131231734,
                2131231735,
                2130903112
        );
        // The note id comes from a separate id range from the title, so the two strings are stored
        // apart.
        vga.noteRes = 2131954441;
        addPinouts(vga);
    }
}
