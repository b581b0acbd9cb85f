/*
 * Builds six USB connector pinout entries that share one note string and registers them all
 * through one addPinouts call. Apart from their resource ids, the entries are set up the same way,
 * with none marked compact.
 */
package it.Bratatix.calcolielettrici.ui.pinouts;

import pinoutdata.PinoutItem;

public final class FragmentPinoutUSB extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        PinoutItem typeA = new PinoutItem(
                2131954407,
                2131231726,
                2131231727,
                2130903108
        );
        // All six entries use this note id, so one string edit affects every USB variant.
        typeA.noteRes = 2131953778;

        PinoutItem typeB = new PinoutItem(
                2131953494,
                2131231681,
                2131231682,
                2130903063
        );
        typeB.noteRes = 2131953778;

        PinoutItem microB = new PinoutItem(
                2131954408,
                2131231728,
                2131231729,
                2130903109
        );
        microB.noteRes = 2131953778;

        PinoutItem typeC = new PinoutItem(
                2131954409,
                2131231730,
                2131231731,
                2130903110
        );
        typeC.noteRes = 2131953778;

        // This second micro-B entry takes its resource ids from a different numeric range than
        // microB, so the two are separate resources, not duplicates.
        PinoutItem microB2 = new PinoutItem(
                2131953488,
                2131231683,
                2131231684,
                2130903059
        );
        microB2.noteRes = 2131953778;

        PinoutItem microAb = new PinoutItem(
                2131954410,
                2131231732,
                2131231733,
                2130903111
        );
        microAb.noteRes = 2131953778;

        // The argument order is the order in which the entries reach addPinouts.
        addPinouts(typeA, typeB, microB, typeC, microB2, microAb);
    }
}
