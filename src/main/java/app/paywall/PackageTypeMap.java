/*
 * Builds, once at class load, a table indexed by PackageType ordinal holding branch numbers 1 to
 * 6, such as ANNUAL at 2; any constant not listed keeps the array default 0.
 */
package app.paywall;

import com.revenuecat.purchases.PackageType;

// Maps each PackageType to its branch index in switch statements
public abstract class PackageTypeMap {
    public static final int[] $SwitchMap$com$revenuecat$purchases$PackageType;

    static {
        int[] map = new int[PackageType.values().length];
        // Each lookup is guarded on its own, so a constant missing from the library at run time
        // only leaves its slot at 0 instead of failing class initialization.
        try {
            map[PackageType.THREE_MONTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PackageType.ANNUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PackageType.LIFETIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PackageType.MONTHLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PackageType.TWO_MONTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PackageType.SIX_MONTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$revenuecat$purchases$PackageType = map;
    }
}
