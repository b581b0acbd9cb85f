/*
 * Registers three FireWire connector entries: 4, 6 and 9 pin. Each has its own title, normal and
 * light drawables and table, and each is tagged with R.string.plug_connector.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutFirewire extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder firewire4 = new AttributeHolder(R.string.firewire_4pin,
                R.drawable.pinout_firewire4pin,
                R.drawable.pinout_firewire4pin_light,
                R.array.firewire_4pin);
        // The same plug_connector id is assigned separately to each entry, so changing it here
        // affects only firewire4.
        firewire4.resourceIndex = R.string.plug_connector;
        AttributeHolder firewire6 = new AttributeHolder(R.string.firewire_6pin,
                R.drawable.pinout_firewire6pin,
                R.drawable.pinout_firewire6pin_light,
                R.array.firewire_6pin);
        firewire6.resourceIndex = R.string.plug_connector;
        AttributeHolder firewire9 = new AttributeHolder(R.string.firewire_9pin,
                R.drawable.pinout_firewire9pin,
                R.drawable.pinout_firewire9pin_light,
                R.array.firewire_9pin);
        firewire9.resourceIndex = R.string.plug_connector;
        // Entries are passed in ascending pin count.
        addPinouts(
                firewire4,
                firewire6,
                firewire9
        );
    }
}
