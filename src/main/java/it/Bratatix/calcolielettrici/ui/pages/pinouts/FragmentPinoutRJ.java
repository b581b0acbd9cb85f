/*
 * Registers five RJ connector entries in this order: RJ9, RJ11, RJ14, RJ25 and RJ48. Each has its
 * own title, normal and light drawables, table and description string in resourceIndex, and no id
 * is shared between entries.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutRJ extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // Every entry follows one naming pattern: R.string.rjN, R.drawable.pinout_rjN and
        // pinout_rjN_light, R.array.rjN, then R.string.rjN_descrizione.
        AttributeHolder rj9 = new AttributeHolder(R.string.rj9,
                R.drawable.pinout_rj9,
                R.drawable.pinout_rj9_light,
                R.array.rj9);
        rj9.resourceIndex = R.string.rj9_descrizione;
        AttributeHolder rj11 = new AttributeHolder(R.string.rj11,
                R.drawable.pinout_rj11,
                R.drawable.pinout_rj11_light,
                R.array.rj11);
        rj11.resourceIndex = R.string.rj11_descrizione;
        AttributeHolder rj14 = new AttributeHolder(R.string.rj14,
                R.drawable.pinout_rj14,
                R.drawable.pinout_rj14_light,
                R.array.rj14);
        rj14.resourceIndex = R.string.rj14_descrizione;
        AttributeHolder rj25 = new AttributeHolder(R.string.rj25,
                R.drawable.pinout_rj25,
                R.drawable.pinout_rj25_light,
                R.array.rj25);
        rj25.resourceIndex = R.string.rj25_descrizione;
        // Adding a connector means building one more entry this way and appending it to the
        // addPinouts call.
        AttributeHolder rj48 = new AttributeHolder(R.string.rj48,
                R.drawable.pinout_rj48,
                R.drawable.pinout_rj48_light,
                R.array.rj48);
        rj48.resourceIndex = R.string.rj48_descrizione;
        // None of these entries sets isImageInDarkBackground.
        addPinouts(
                rj9,
                rj11,
                rj14,
                rj25,
                rj48
        );
    }
}
