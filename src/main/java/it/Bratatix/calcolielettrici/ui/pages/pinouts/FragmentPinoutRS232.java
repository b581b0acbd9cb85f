package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutRS232 extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // DE9 and DB25 each pass one drawable for both image slots and set isImageInDarkBackground. Each
        // has its own pin table and description.
        AttributeHolder de9 = new AttributeHolder(R.string.rs232_de9,
                R.drawable.pinout_rs232_de9,
                R.drawable.pinout_rs232_de9,
                R.array.rs232_de9);
        de9.resourceIndex = R.string.rs232_de9_description;
        de9.isImageInDarkBackground = true;
        AttributeHolder db25 = new AttributeHolder(R.string.rs232_db25,
                R.drawable.pinout_rs232_db25,
                R.drawable.pinout_rs232_db25,
                R.array.rs232_db25);
        db25.resourceIndex = R.string.rs232_db25_description;
        db25.isImageInDarkBackground = true;
        addPinouts(
                de9,
                db25
        );
    }
}
