/*
 * Builds the Ethernet cabling page from four entries handed to addPinouts in one call. Two
 * straight-cable entries (B, then A) and one crossover entry each pass a title, a normal drawable
 * and a light drawable, with 0 for the table. A final entry carries only the R.array.rj45 table.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentCablaggioEthernet extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder straightB = new AttributeHolder(R.string.cavo_dritto,
                R.drawable.pinout_ethernet_dritto_b,
                R.drawable.pinout_ethernet_dritto_b_light,
                0);
        // resourceIndex is a public field set after construction, because none of the constructor
        // calls here pass it.
        straightB.resourceIndex = R.string.rj45_b;
        AttributeHolder straightA = new AttributeHolder(R.string.cavo_dritto,
                R.drawable.pinout_ethernet_dritto_a,
                R.drawable.pinout_ethernet_dritto_a_light,
                0);
        straightA.resourceIndex = R.string.rj45_a;
        AttributeHolder crossover = new AttributeHolder(R.string.cavo_incrociato,
                R.drawable.pinout_ethernet_incrociato,
                R.drawable.pinout_ethernet_incrociato_light,
                0);
        // The crossover entry gets R.string.top_view in resourceIndex, where the straight entries
        // get their rj45 variant string.
        crossover.resourceIndex = R.string.top_view;
        // The last entry uses the three-argument form with both drawables set to 0, so it passes
        // only the R.array.rj45 table.
        addPinouts(
                straightB,
                straightA,
                crossover,
                new AttributeHolder(0, 0, R.array.rj45)
        );
    }
}
