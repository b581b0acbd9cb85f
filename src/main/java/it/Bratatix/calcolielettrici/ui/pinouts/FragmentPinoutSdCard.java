/*
 * Builds three connector pinout entries, each from four resource ids, gives all three the same
 * note string, and passes them to addPinouts together in a single call.
 */
package it.Bratatix.calcolielettrici.ui.pinouts;

import pinoutdata.PinoutItem;

public final class FragmentPinoutSdCard extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // The second and third ids differ here, while the single-image connectors in sibling
        // fragments repeat one id in both positions.
        PinoutItem sdCard = new PinoutItem(
                2131953958,
                2131231722,
                2131231723,
                2130903105
        );
        // The three entries share this note id, so changing it changes the note shown for every
        // card in this fragment.
        sdCard.noteRes = 2131953959;

        PinoutItem microSdCard = new PinoutItem(
                2131953493,
                2131231679,
                2131231680,
                2130903062
        );
        microSdCard.noteRes = 2131953959;

        PinoutItem probabilePinoutIntegrato = new PinoutItem(
                2131953487,
                2131231675,
                2131231676,
                2130903058
        );
        probabilePinoutIntegrato.noteRes = 2131953959;

        // The items are passed in this order: full-size card, micro card, then the integrated-chip
        // layout.
        addPinouts(sdCard, microSdCard, probabilePinoutIntegrato);
    }
}
