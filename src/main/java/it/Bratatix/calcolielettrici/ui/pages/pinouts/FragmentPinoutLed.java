/*
 * Registers two image-only LED entries, a single LED and an RGB LED. Each has a title and normal
 * and light drawables, but passes 0 for the table and sets no resourceIndex.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutLed extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        addPinouts(
                new AttributeHolder(R.string.pinout_led,
                        R.drawable.pinout_led,
                        R.drawable.pinout_led_light,
                        0),
                new AttributeHolder(R.string.led_rgb,
                        R.drawable.pinout_led_rgb,
                        R.drawable.pinout_led_rgb_light,
                        0)
        );
    }
}
