/*
 * Builds one compact pinout entry with its own note and registers it through addPinouts.
 */
package it.Bratatix.calcolielettrici.ui.pinouts;

import pinoutdata.PinoutItem;

public final class FragmentPinoutThunderbolt extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        PinoutItem thunderbolt = new PinoutItem(
                2131954160,
                2131231725,
                2131231725,
                2130903107
        );
        thunderbolt.noteRes = 2131954161;
        thunderbolt.isCompact = true;
        addPinouts(thunderbolt);
    }
}
