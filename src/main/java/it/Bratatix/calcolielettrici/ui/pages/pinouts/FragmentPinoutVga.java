package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutVga extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder holder = new AttributeHolder(R.string.pinout_vga, R.drawable.pinout_vga, R.drawable.pinout_vga_light,
            R.array.vga);
        // Unlike Thunderbolt and XLR, isImageInDarkBackground is left at its default here.
        holder.resourceIndex = R.string.vga_description;
        addPinouts(holder);
    }
}
