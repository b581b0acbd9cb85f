/*
 * Registers a single 16x2 display entry with a title, normal and light drawables and the
 * R.array.display16x2 table. resourceIndex is not assigned here.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutDisplay16x2 extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        addPinouts(
                new AttributeHolder(R.string.display16x2,
                        R.drawable.pinout_display_16x2,
                        R.drawable.pinout_display_16x2_light,
                        R.array.display16x2)
        );
    }
}
