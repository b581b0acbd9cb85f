package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutAppleLightning extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // The same drawable is passed for both image slots, so both slots show one image.
        // isImageInDarkBackground is set.
        AttributeHolder lightning = new AttributeHolder(R.string.pinout_apple_lightning,
                R.drawable.pinout_apple_lightning,
                R.drawable.pinout_apple_lightning,
                R.array.apple_lightning);
        lightning.resourceIndex = R.string.plug_connector;
        lightning.isImageInDarkBackground = true;
        addPinouts(lightning);
    }
}
