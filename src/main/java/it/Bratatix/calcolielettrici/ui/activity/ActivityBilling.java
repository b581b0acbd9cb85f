/*
 * Paywall screen that supplies product data and purchase state to its ActivityPaywallHuawei
 * parent. getProducts pairs localized product names with store product ids and a string returned
 * by a native method. The purchase flag is read and written through the object that
 * BillingClientProvider.getInstance returns for this activity.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import paywall.PaywallProducts;

import S0.d_2;

import activityhelpers.BillingCompanion;

import it.Bratatix.calcolielettrici.R;
import it.lannono.huaweiutils.ActivityPaywallHuawei;

import java.util.List;

import store.BillingClientProvider;

public final class ActivityBilling extends ActivityPaywallHuawei {

    public static final BillingCompanion Companion;
    static {
        Companion = new BillingCompanion();
        System.loadLibrary("f-native-lib");
    }

    @Override
    public final PaywallProducts getProducts() {
        List nomiAbbonamenti = d_2.asList(new String[]{
                getString(R.string.prodotto_3mesi), getString(R.string.prodotto_1anno),
                getString(R.string.prodotto_a_vita), getString(R.string.prodotto_10anni)
        });
        List idAbbonamenti = d_2.asList(new String[]{
                "electricalcalculations.pro.3months", "electricalcalculations.pro.1year",
                "electricalcalculations.pro.lifetime"
        });
        // The third argument comes from native code each time getProducts runs.
        return new PaywallProducts(nomiAbbonamenti, idAbbonamenti, hppkFromJNI());
    }

    @Override
    public final boolean isPurchased() {
        return BillingClientProvider.getInstance(this).isPurchased();
    }

    @Override
    public final void setPurchased(boolean purchased, boolean notify) {
        // The activity is passed along so the provider can react in this context when notify is
        // true.
        BillingClientProvider.getInstance(this).setPurchased(purchased, this, notify);
    }

    private final native String hppkFromJNI();
}
