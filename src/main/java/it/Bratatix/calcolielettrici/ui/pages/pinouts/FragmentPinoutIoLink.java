/*
 * Registers four IO-Link connector entries in this order: m5, m8, m12 with 4 pins, then m12 with 5
 * pins. Each has a title, a single drawable used twice and an R.array table.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutIoLink extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // Each entry is fully configured before it reaches addPinouts: first title, drawables and
        // table, then the public fields resourceIndex and isImageInDarkBackground.
        AttributeHolder m5 = new AttributeHolder(R.string.iolink_m5,
                R.drawable.pinout_iolink_m5,
                R.drawable.pinout_iolink_m5,
                R.array.iolink_m5);
        m5.resourceIndex = R.string.iolink_descrizione;
        m5.isImageInDarkBackground = true;
        AttributeHolder m8 = new AttributeHolder(R.string.iolink_m8,
                R.drawable.pinout_iolink_m8,
                R.drawable.pinout_iolink_m8,
                R.array.iolink_m5);
        m8.resourceIndex = R.string.iolink_descrizione;
        m8.isImageInDarkBackground = true;
        // M12 appears twice, as separate 4-pin and 5-pin entries with their own titles and
        // drawables.
        AttributeHolder m12Pin4 = new AttributeHolder(R.string.iolink_m12_4,
                R.drawable.pinout_iolink_m12_4,
                R.drawable.pinout_iolink_m12_4,
                R.array.iolink_m5);
        m12Pin4.resourceIndex = R.string.iolink_descrizione;
        m12Pin4.isImageInDarkBackground = true;
        AttributeHolder m12Pin5 = new AttributeHolder(R.string.iolink_m12_5,
                R.drawable.pinout_iolink_m12_5,
                R.drawable.pinout_iolink_m12_5,
                R.array.iolink_m12_5);
        m12Pin5.resourceIndex = R.string.iolink_descrizione;
        m12Pin5.isImageInDarkBackground = true;
        // All four share R.string.iolink_descrizione, set isImageInDarkBackground and use one drawable for
        // both image slots.
        addPinouts(
                m5,
                m8,
                m12Pin4,
                m12Pin5
        );
    }
}
