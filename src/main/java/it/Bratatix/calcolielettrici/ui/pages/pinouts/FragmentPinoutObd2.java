/*
 * Registers a single OBD-II connector entry with its title, normal and light drawables and the
 * R.array.obd2 table, with R.string.obd2_descrizione as resourceIndex.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutObd2 extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder obd2 = new AttributeHolder(R.string.obd2,
                R.drawable.pinout_obd2,
                R.drawable.pinout_obd2_light,
                R.array.obd2);
        obd2.resourceIndex = R.string.obd2_descrizione;
        addPinouts(obd2);
    }
}
