/*
 * Registers four pinout entries with the base class. The first three are each built from a title,
 * two image resources and a description resource; the first two share a title and differ only in
 * images and description. The fourth comes from an array resource alone.
 */
package it.Bratatix.calcolielettrici.ui.pinouts;

import pinoutdata.PinoutItem;

/**
 * Fragment per la visualizzazione del cablaggio Ethernet
 */
public final class FragmentCablaggioEthernet extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        PinoutItem pinout1 = new PinoutItem(
                2131952140, 2131231643, 2131231644, 0);
        pinout1.descriptionRes = 2131953924;

        PinoutItem pinout2 = new PinoutItem(
                2131952140, 2131231641, 2131231642, 0);
        pinout2.descriptionRes = 2131953923;

        PinoutItem pinout3 = new PinoutItem(
                2131952141, 2131231645, 2131231646, 0);
        pinout3.descriptionRes = 2131954180;

        PinoutItem pinout4 = new PinoutItem(0, 0, 2130903098);
        addPinouts(pinout1, pinout2, pinout3, pinout4);
    }
}
