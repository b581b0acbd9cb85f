/*
 * Registers a SATA entry and an eSATA entry, each with its own title, normal and light drawables
 * and a description in resourceIndex.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutSata extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder sata = new AttributeHolder(R.string.sata,
                R.drawable.pinout_sata,
                R.drawable.pinout_sata_light,
                R.array.sata);
        sata.resourceIndex = R.string.sata_descrizione;
        // esata is built like sata, but with the esata drawables and R.string.esata_descrizione.
        AttributeHolder esata = new AttributeHolder(R.string.esata,
                R.drawable.pinout_esata,
                R.drawable.pinout_esata_light,
                R.array.sata);
        esata.resourceIndex = R.string.esata_descrizione;
        addPinouts(
                sata,
                esata
        );
    }
}
