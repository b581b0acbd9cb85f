package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutScart extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // A single entry with one drawable in both image slots. isImageInDarkBackground is set and the
        // description goes in resourceIndex.
        AttributeHolder scart = new AttributeHolder(R.string.pinout_scart,
                R.drawable.pinout_scart,
                R.drawable.pinout_scart,
                R.array.scart);
        scart.resourceIndex = R.string.scart_descrizione;
        scart.isImageInDarkBackground = true;
        addPinouts(scart);
    }
}
