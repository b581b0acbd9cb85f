/*
 * Builds female and male compact pinout entries that share one note and registers them together.
 * Each passes one image id twice, in the same way as the other compact entries.
 */
package it.Bratatix.calcolielettrici.ui.pinouts;

import pinoutdata.PinoutItem;

public final class FragmentPinoutXlr extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        PinoutItem female = new PinoutItem(
                2131954451,
                2131231736,
                2131231736,
                2130903113
        );
        // Both genders point at this same note id.
        female.noteRes = 2131954453;
        female.isCompact = true;

        PinoutItem male = new PinoutItem(
                2131954452,
                2131231737,
                2131231737,
                2130903114
        );
        male.noteRes = 2131954453;
        male.isCompact = true;

        // The female entry is passed before the male one.
        addPinouts(female, male);
    }
}
