package it.Bratatix.calcolielettrici.ui.pages.various;

import app.billing2.PaywallConfig;

import app.about.ProManagerProvider;
import activityhelpers.BillingCompanion;

import it.lannono.calcolielettrici.huawei.R;
import it.lannono.huaweiutils.ActivityPaywallHuawei;

import java.util.List;

import collections.ListUtils;

public final class ActivityBilling extends ActivityPaywallHuawei {
    public final static BillingCompanion Companion = new BillingCompanion();

    @Override
    public final boolean hasActivePlan() {
        // The plan counts as active only when the shared pro manager reports a valid license.
        return ProManagerProvider.getInstance(this).isLicenseValid();
    }



    @Override
    public final void startPurchase(boolean reset, boolean manuallyTriggered) {
        ProManagerProvider.getInstance(this).setProStatus(reset, this, manuallyTriggered);
    }



    @Override
    public final PaywallConfig getPaywallData() {
        // hppkFromJNI is native. The static block loads f-native-lib when the class initialises,
        // so it is always loaded before this instance method runs.
        String publicKey = hppkFromJNI();

        List<String> benefits = ListUtils.toList(new String[]{
            getString(R.string.butils_no_advertising),
            getString(R.string.butils_tutte_funzionalita_sbloccate),
            getString(R.string.formulario),
            getString(R.string.butils_stampa_e_pdf)
        });

        // Product ids are listed as three months, one year, then lifetime.
        List<String> productIDs = ListUtils.toList(new String[]{
            "electricalcalculations.pro.3months",
            "electricalcalculations.pro.1year",
            "electricalcalculations.pro.lifetime"
        });

        return new PaywallConfig(
            publicKey,
            benefits,
            productIDs
        );
    }



    static {
        // If the library cannot be found, loadLibrary throws and the class fails to initialise.
        System.loadLibrary("f-native-lib");
    }
    private final native String hppkFromJNI();
}
