/*
 * Registers three SD card format entries, full-size, mini and micro, in decreasing order of size.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutSdCard extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // SD, miniSD and microSD each have their own drawables and pin table, but share
        // R.string.sdcard_descrizione as extra text. None sets isImageInDarkBackground.
        AttributeHolder sd = new AttributeHolder(R.string.sdcard,
                R.drawable.pinout_sdcard,
                R.drawable.pinout_sdcard_light,
                R.array.sdcard);
        // The shared description id is assigned to each entry separately, because none of the
        // constructor calls take it.
        sd.resourceIndex = R.string.sdcard_descrizione;
        AttributeHolder miniSd = new AttributeHolder(R.string.minisd,
                R.drawable.pinout_minisd,
                R.drawable.pinout_minisd_light,
                R.array.minisd);
        miniSd.resourceIndex = R.string.sdcard_descrizione;
        AttributeHolder microSd = new AttributeHolder(R.string.microsd,
                R.drawable.pinout_microsd,
                R.drawable.pinout_microsd_light,
                R.array.microsd);
        microSd.resourceIndex = R.string.sdcard_descrizione;
        // The entries are passed largest format first: sd, then miniSd, then microSd.
        addPinouts(
                sd,
                miniSd,
                microSd
        );
    }
}
