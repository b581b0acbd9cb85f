/*
 * Registers six power-connector entries: peripheral, 20-pin main, 24-pin main, P4, PCIe and
 * auxiliary. Each has its own title, normal and light drawables and table. Each also gets a
 * resourceIndex string chosen by connector role, and several of those ids are shared between
 * entries.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutMolex extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder peripheral = new AttributeHolder(R.string.molex_periferiche,
                R.drawable.pinout_molex_periferiche,
                R.drawable.pinout_molex_periferiche_light,
                R.array.molex_periferiche);
        // R.string.molex_power_connector is used here and again by the aux entry.
        peripheral.resourceIndex = R.string.molex_power_connector;
        AttributeHolder main20 = new AttributeHolder(R.string.molex_main,
                R.drawable.pinout_molex_main_20pin,
                R.drawable.pinout_molex_main_20pin_light,
                R.array.molex_main);
        // Both main connectors, 20 pin and 24 pin, share R.string.molex_power_supply.
        main20.resourceIndex = R.string.molex_power_supply;
        AttributeHolder main24 = new AttributeHolder(R.string.molex_main_24pin,
                R.drawable.pinout_molex_main_24pin,
                R.drawable.pinout_molex_main_24pin_light,
                R.array.molex_main_24pin);
        main24.resourceIndex = R.string.molex_power_supply;
        AttributeHolder p4 = new AttributeHolder(R.string.molex_p4,
                R.drawable.pinout_molex_p4,
                R.drawable.pinout_molex_p4_light,
                R.array.molex_p4);
        // p4 and pcie each get a string id that no other entry uses.
        p4.resourceIndex = R.string.molex_conn_motherboard;
        AttributeHolder pcie = new AttributeHolder(R.string.molex_pcie,
                R.drawable.pinout_molex_pcie,
                R.drawable.pinout_molex_pcie_light,
                R.array.molex_pcie);
        pcie.resourceIndex = R.string.molex_pcie_connector;
        AttributeHolder aux = new AttributeHolder(R.string.molex_aux,
                R.drawable.pinout_molex_aux,
                R.drawable.pinout_molex_aux_light,
                R.array.molex_aux);
        aux.resourceIndex = R.string.molex_power_connector;
        // The six entries are passed in one call, in the order they are built above.
        addPinouts(
                peripheral,
                main20,
                main24,
                p4,
                pcie,
                aux
        );
    }
}
