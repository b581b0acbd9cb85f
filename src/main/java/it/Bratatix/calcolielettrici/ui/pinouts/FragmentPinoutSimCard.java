/*
 * Builds one compact pinout entry with its own note and passes it to addPinouts.
 */
package it.Bratatix.calcolielettrici.ui.pinouts;

import pinoutdata.PinoutItem;

public final class FragmentPinoutSimCard extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        PinoutItem sim = new PinoutItem(
                2131953982,
                2131231724,
                2131231724,
                2130903106
        );
        sim.noteRes = 2131953983;
        // Only this flag sets it apart from the full-size entries, which leave isCompact unset.
        sim.isCompact = true;
        addPinouts(sim);
    }
}
