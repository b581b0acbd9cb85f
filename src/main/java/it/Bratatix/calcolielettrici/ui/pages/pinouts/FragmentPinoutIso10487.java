/*
 * Registers the A and B connectors of ISO 10487 as two entries. Each has its own title, normal and
 * light drawables and table, and both use R.string.iso_10487_descrizione as resourceIndex.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutIso10487 extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder isoA = new AttributeHolder(R.string.iso_10487_a,
                R.drawable.pinout_iso_10487_a,
                R.drawable.pinout_iso_10487_a_light,
                R.array.iso_10487_a);
        isoA.resourceIndex = R.string.iso_10487_descrizione;
        AttributeHolder isoB = new AttributeHolder(R.string.iso_10487_b,
                R.drawable.pinout_iso_10487_b,
                R.drawable.pinout_iso_10487_b_light,
                R.array.iso_10487_b);
        isoB.resourceIndex = R.string.iso_10487_descrizione;
        // Entries reach addPinouts with A first, then B.
        addPinouts(
                isoA,
                isoB
        );
    }
}
