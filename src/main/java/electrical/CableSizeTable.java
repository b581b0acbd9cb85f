/*
 * Holds one fixed static table of 24 CableSize rows; the class is abstract and has no other
 * members.
 */
package electrical;

import java.util.List;

public abstract class CableSizeTable {
    /**
     * The second and third constructor arguments rise from row to row (0.0008 to 1.5, and 0.49 to
     * 967.7), while the fourth never falls but repeats 1.5 in rows 3 and 4. Arrays.asList returns
     * a fixed-size view, so add or remove throw UnsupportedOperationException while set still
     * writes through.
     */
    public static final List<CableSize> cableSizes = java.util.Arrays.asList(new CableSize[]{
        new CableSize("1/.029", 0.0008, 0.49, 0.5, "1/0.80"),
        new CableSize("1/.044", 0.0015, 0.96, 1.0, "1/1.13"),
        new CableSize("3/.029", 0.002, 1.29, 1.5, "1/1.38"),
        new CableSize("3/.036", 0.003, 1.94, 1.5, "7/0.53"),
        new CableSize("7/.029", 0.0045, 2.9, 2.5, "1/1.77"),
        new CableSize("7/.036", 0.007, 4.52, 4.0, "7/0.85"),
        new CableSize("7/.044", 0.01, 6.45, 6.0, "7/1.04"),
        new CableSize("7/.052", 0.0145, 9.35, 10.0, "7/1.35"),
        new CableSize("7/.064", 0.0225, 14.52, 16.0, "7/1.70"),
        new CableSize("19/.052", 0.04, 25.81, 25.0, "7/2.14"),
        new CableSize("19/.064", 0.06, 38.71, 35.0, "7/2.52"),
        new CableSize("19/.072", 0.075, 48.39, 50.0, "19/1.78"),
        new CableSize("19/.083", 0.1, 64.52, 70.0, "19/2.14"),
        new CableSize("37/.072", 0.15, 96.77, 95.0, "19/2.52"),
        new CableSize("37/.083", 0.2, 129.0, 120.0, "37/2.03"),
        new CableSize("37/.093", 0.25, 161.3, 150.0, "37/2.25"),
        new CableSize("37/.103", 0.3, 193.6, 185.0, "37/2.52"),
        new CableSize("61/.093", 0.4, 258.1, 240.0, "61/2.25"),
        new CableSize("61/.103", 0.5, 322.6, 300.0, "61/2.52"),
        new CableSize("91/.093", 0.6, 387.1, 400.0, "61/2.85"),
        new CableSize("91/.103", 0.75, 483.9, 500.0, "61/3.20"),
        new CableSize("127/.093", 1.0, 645.2, 630.0, "127/2.52"),
        new CableSize("127/.112", 1.25, 806.4, 800.0, "127/2.85"),
        new CableSize("127/.123", 1.5, 967.7, 1000.0, "127/3.20")
    });
}
