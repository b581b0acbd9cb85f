/*
 * Market launcher whose default store depends on an integer mode; the base class receives the
 * context and store type, and getDefaultStore overrides its store choice.
 */
package app.about;

import android.content.Context;

import app.changelog.MarketLauncher;
import app.changelog.StoreType;

public final class StoreSource extends MarketLauncher
{
    public final int mode;

    public StoreSource(Context context, StoreType storeType, int mode) {
        super(context, storeType);
        this.mode = mode;
    }

    @Override
    public StoreType getDefaultStore() {
        StoreType store;
        // Mode 0 gives HUAWEI; 1 and every other value, negative ones included, give GOOGLE.
        switch (mode) {
            case 0:
                store = StoreType.HUAWEI;
                break;
            case 1:
                store = StoreType.GOOGLE;
                break;
            default:
                store = StoreType.GOOGLE;
                break;
        }
        return store;
    }
}
