package it.Bratatix.calcolielettrici.ui.pinouts;

import pinoutdata.PinoutItem;

/**
 * Fragment per la visualizzazione del pinout del connettore Apple Lightning
 */
public final class FragmentPinoutAppleLightning extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // The same image id is used twice and the item is reversible.
        PinoutItem pinout = new PinoutItem(
                2131953745, 2131231628, 2131231628, 2130903041);
        pinout.descriptionRes = 2131953778;
        pinout.reversible = true;
        addPinouts(pinout);
    }
}
