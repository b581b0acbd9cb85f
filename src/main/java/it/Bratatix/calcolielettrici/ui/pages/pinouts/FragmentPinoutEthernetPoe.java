/*
 * Builds the PoE page from seven entries. The first is an untitled picture entry with normal and
 * light drawables and no table. The six after it are text-only; each has a title string, 0 for
 * both drawables and its own R.array table.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutEthernetPoe extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // Only the first entry carries images, and none of the seven sets resourceIndex.
        addPinouts(
                new AttributeHolder(R.drawable.pinout_ethernet_poe,
                        R.drawable.pinout_ethernet_poe_light,
                        0),
                new AttributeHolder(R.string.poe_ieee_data,
                        0, 0,
                        R.array.poe_ieee_data),
                new AttributeHolder(R.string.poe_ieee_spare,
                        0, 0,
                        R.array.poe_ieee_spare),
                new AttributeHolder(R.string.poe_cisco_old_old,
                        0, 0,
                        R.array.poe_cisco_old_old),
                new AttributeHolder(R.string.poe_apple,
                        0, 0,
                        R.array.poe_apple),
                new AttributeHolder(R.string.poe_3com,
                        0, 0,
                        R.array.poe_3com),
                new AttributeHolder(R.string.poe_alvarion,
                        0, 0,
                        R.array.poe_alvarion)
        );
    }
}
