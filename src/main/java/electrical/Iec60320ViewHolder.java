/*
 * Maps a current in amperes to a conductor size label through selectWireSize, using one of two
 * threshold ladders chosen by the ordinal of conductorType. Above the top threshold it may return
 * a computed number instead of a label. Also exposes three static arrays of 19 entries each
 * (breaker ratings and two size-name lists) and a Companion instance.
 */
package electrical;

import it.Bratatix.calcolielettrici.calcoli.Conduttore;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;

import kotlin.NoWhenBranchMatchedException;

public abstract class Iec60320ViewHolder {

    /**
     * breakerRatings, sizeNames and sizeNamesAlt each hold 19 entries, so one index can address
     * all three.
     */
    public static final Integer[] breakerRatings = {
        15, 20, 60, 100, 200, 300, 400, 500,
        600, 800, 1000, 1200, 1600, 2000, 2500,
        3000, 4000, 5000, 6000
    };

    public static final String[] sizeNames = {
        "14 awg", "12 awg", "10 awg", "8 awg", "6 awg", "4 awg", "3 awg",
        "2 awg", "1 awg", "1/0 awg", "2/0 awg", "3/0 awg", "4/0 awg",
        "250 kcmil", "350 kcmil", "400 kcmil", "500 kcmil", "700 kcmil",
        "800 kcmil"
    };

    public static final String[] sizeNamesAlt = {
        "12 awg", "10 awg", "8 awg", "6 awg", "4 awg", "2 awg", "1 awg",
        "1/0 awg", "2/0 awg", "3/0 awg", "4/0 awg", "250 kcmil", "350 kcmil",
        "400 kcmil", "600 kcmil", "600 kcmil", "750 kcmil", "1250 kcmil",
        "1250 kcmil"
    };

    public static final Iec60320Companion Companion = new Iec60320Companion();

    /**
     * Bounds are strict less-than tests checked in ascending order, so the first bound above
     * currentAmps decides. Example for ordinal 0: 100 A fails 66.4 and passes 105.6, giving "6
     * awg". NaN fails every comparison and reaches the last return of its case.
     */
    public static WireSizeResult selectWireSize(double currentAmps, Conduttore conductorType) throws ParametroNonValidoException {
        switch (conductorType.ordinal()) {
            case 0:
                if (currentAmps < 66.4) {
                    return new WireSizeResult("8 awg");
                }
                if (currentAmps < 105.6) {
                    return new WireSizeResult("6 awg");
                }
                if (currentAmps < 167.9) {
                    return new WireSizeResult("4 awg");
                }
                if (currentAmps < 350.1) {
                    return new WireSizeResult("2 awg");
                }
                if (currentAmps < 600.1) {
                    return new WireSizeResult("1/0 awg");
                }
                if (currentAmps < 1100.1) {
                    return new WireSizeResult("2/0 awg");
                }
                // currentAmps / 100 * 12.5 only exceeds 167.9 from above 1343.2 A, where that
                // number itself is returned. From 1100.1 A up to 1343.2 A the product stays at or
                // below 167.9 (1100.1 gives about 137.5), so the result is "3/0 awg".
                if ((currentAmps / 100) * 12.5 > 167.9) {
                    return new WireSizeResult((currentAmps / 100) * 12.5);
                }
                return new WireSizeResult("3/0 awg");
            case 1:
                if (currentAmps < 105.6) {
                    return new WireSizeResult("6 awg");
                }
                if (currentAmps < 167.9) {
                    return new WireSizeResult("4 awg");
                }
                if (currentAmps < 250.1) {
                    return new WireSizeResult("2 awg");
                }
                if (currentAmps < 500.1) {
                    return new WireSizeResult("1/0 awg");
                }
                if (currentAmps < 900.1) {
                    return new WireSizeResult("3/0 awg");
                }
                if (currentAmps < 1750.1) {
                    return new WireSizeResult("4/0 awg");
                }
                // Same rule for ordinal 1: the product passes 250 only above 2000 A (2000 / 100 *
                // 12.5 = 250), so currents from 1750.1 A through 2000 A give "250 kcmil".
                if ((currentAmps / 100) * 12.5 > 250.0d) {
                    return new WireSizeResult((currentAmps / 100) * 12.5);
                }
                return new WireSizeResult("250 kcmil");
            default:
                // A null conductorType already throws at ordinal() before the switch.
                throw new NoWhenBranchMatchedException();
        }
    }

}
