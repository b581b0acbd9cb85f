package it.Bratatix.calcolielettrici.ui.pinouts;

import pinoutdata.PinoutItem;

/**
 * Fragment per la visualizzazione del pinout del connettore Apple Dock
 */
public final class FragmentPinoutAppleDockConnector extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        PinoutItem pinout = new PinoutItem(
                2131953744, 2131231626, 2131231627, 2130903040);
        // Uses the same description resource as the Lightning pinout.
        pinout.descriptionRes = 2131953778;
        addPinouts(pinout);
    }
}
