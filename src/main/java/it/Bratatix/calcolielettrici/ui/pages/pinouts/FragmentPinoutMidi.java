/*
 * Registers two MIDI connector entries, 5 pin then 15 pin. Each has its own title, a single
 * drawable used for both image slots and its own table, and each has isImageInDarkBackground set.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutMidi extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        AttributeHolder midi5 = new AttributeHolder(R.string.midi5pin,
                R.drawable.pinout_midi_5pin,
                R.drawable.pinout_midi_5pin,
                R.array.midi5pin);
        midi5.resourceIndex = R.string.midi5pin_descrizione;
        midi5.isImageInDarkBackground = true;
        AttributeHolder midi15 = new AttributeHolder(R.string.midi15pin,
                R.drawable.pinout_midi_15pin,
                R.drawable.pinout_midi_15pin,
                R.array.midi15pin);
        midi15.resourceIndex = R.string.midi5pin_descrizione;
        midi15.isImageInDarkBackground = true;
        // midi5 is handed to addPinouts ahead of midi15.
        addPinouts(
                midi5,
                midi15
        );
    }
}
