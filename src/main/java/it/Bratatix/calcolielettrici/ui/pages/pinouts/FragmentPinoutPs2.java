package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutPs2 extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // A single entry using one drawable for both image slots, with isImageInDarkBackground set.
        AttributeHolder ps2 = new AttributeHolder(R.string.pinout_ps2,
                R.drawable.pinout_ps2,
                R.drawable.pinout_ps2,
                R.array.ps2);
        ps2.resourceIndex = R.string.plug_connector;
        ps2.isImageInDarkBackground = true;
        addPinouts(ps2);
    }
}
