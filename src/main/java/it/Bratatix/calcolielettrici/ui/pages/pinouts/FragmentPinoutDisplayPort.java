package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutDisplayPort extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // A single entry with a title, normal and light drawables and the R.array.displayport
        // table. Its description goes in resourceIndex.
        AttributeHolder displayPort = new AttributeHolder(R.string.displayport,
                R.drawable.pinout_display_port,
                R.drawable.pinout_display_port_light,
                R.array.displayport);
        displayPort.resourceIndex = R.string.displayport_descrizione;
        addPinouts(displayPort);
    }
}
