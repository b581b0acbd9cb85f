/*
 * Registers a single Apple dock connector entry. It has a title, normal and light drawables and a
 * pin table, and R.string.plug_connector is assigned to resourceIndex after construction.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutAppleDockConnector extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder dockConnector = new AttributeHolder(R.string.pinout_apple_dock_connector,
                R.drawable.pinout_apple_dock_connector,
                R.drawable.pinout_apple_dock_connector_light,
                R.array.apple_dock_connector);
        dockConnector.resourceIndex = R.string.plug_connector;
        addPinouts(dockConnector);
    }
}
