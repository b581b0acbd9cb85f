package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutThunderbolt extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // Both image arguments use the same drawable, whereas the USB entries pass a separate
        // _light image as the second.
        AttributeHolder holder = new AttributeHolder(R.string.thunderbolt, R.drawable.pinout_thunderbolt,
            R.drawable.pinout_thunderbolt, R.array.thunderbolt);
        // The description string goes in resourceIndex. This entry, like the XLR ones, also sets
        // isImageInDarkBackground.
        holder.resourceIndex = R.string.thunderbolt_descrizione;
        holder.isImageInDarkBackground = true;
        addPinouts(holder);
    }
}
