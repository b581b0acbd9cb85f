/*
 * Shared base for the app's activities, setting up locale, fragments, menu and ads.
 * attachBaseContext replaces the base context with one built from the original context and the
 * Lingue language list. onCreate enables the up button, creates a FragmentHelper bound to
 * fragment_container, registers the menu provider and configures the process-wide AdsHelper.
 * showInterstitialAd depends on the adsHelper field set in onCreate: before that it does nothing,
 * and premium users never see ads.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import navigation.FragmentHelper;

import ads.AdCounter;
import ads.AdsTargeting;
import ads.CategoryType;

import admanager.AdsHelper;

import utils.AppUtils;

import listeners.ActivityCompanion;
import menu.MenuProviderImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.huawei.hms.ads.InterstitialAd;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.utils.Lingue;
import it.lannono.androidutils.ui.MyActivity;

import billing.PremiumHelper;
import billing.PremiumStore;

import pdf.PdfDocumentBuilder;

/**
 * Subclasses that override onCreate must call super.onCreate, or fragmentHelper and adsHelper stay
 * null.
 */
public abstract class GeneralActivity extends MyActivity {
    public static final ActivityCompanion Companion = new ActivityCompanion();
    public final MenuProviderImpl menuProvider = new MenuProviderImpl(this, 0);
    /**
     * Keeps the unwrapped context as passed in, before it is replaced with the language-aware one.
     */
    public Context attachedContext;
    public AdsHelper adsHelper;
    public FragmentHelper fragmentHelper;

    @Override
    public final void attachBaseContext(Context context) {
        AppUtils.checkNotNullParameter(context, "newBase");
        this.attachedContext = context;
        Lingue.Companion.getClass();
        super.attachBaseContext(new PdfDocumentBuilder(context, Lingue.languages).createContext());
        // On API level 25 and below, the original context's configuration is also applied as an
        // override configuration.
        if (Build.VERSION.SDK_INT <= 25) {
            applyOverrideConfiguration(context.getResources().getConfiguration());
        }
    }

    /**
     * Queries the purchase store on each call rather than caching the result.
     */
    public final boolean isPremium() {
        PremiumHelper.Companion.getClass();
        return PremiumStore.getInstance(this).isPurchased();
    }

    public final void openBilling() {
        startActivity(new Intent(this, ActivityBilling.class));
    }

    /**
     * Ads are considered only for non-premium users who have an AdsHelper and only after the
     * counter's interval has elapsed.
     */
    public final void showInterstitialAd() {
        if (!isPremium()) {
            AdsHelper adsHelper = this.adsHelper;
            if (adsHelper != null) {
                InterstitialAd interstitialAd = adsHelper.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.isLoaded();
                }
                AdCounter adCounter = adsHelper.counter;
                adCounter.isIntervalElapsed();
                adsHelper.isAdExpired();
                if (adCounter.isIntervalElapsed()) {
                    InterstitialAd interstitialAd2 = adsHelper.interstitialAd;
                    // A loaded ad that has not expired is shown and recorded on the counter. An
                    // expired ad is not shown, and a reload is started when an ad unit id is
                    // known.
                    if (interstitialAd2 != null && interstitialAd2.isLoaded()) {
                        if (!adsHelper.isAdExpired()) {
                            InterstitialAd interstitialAd3 = adsHelper.interstitialAd;
                            AppUtils.checkNotNull(interstitialAd3);
                            interstitialAd3.show(this);
                            adCounter.registerShown();
                        } else {
                            String str = adsHelper.adUnitId;
                            if (str != null) {
                                adsHelper.loadAd(this, str);
                            }
                        }
                    } else if (adsHelper.failedAttempts > 2) {
                        AdsTargeting adsTargeting = adsHelper.targeting;
                        if (adsTargeting != null) {
                            adsTargeting.show(this);
                            adCounter.registerShown();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The fragment helper keeps this activity's fragment manager and the fragment_container id
        // for later fragment placement.
        AppUtils.checkNotNullValue(supportFragmentManager, "supportFragmentManager");
        FragmentHelper helper = new FragmentHelper();
        helper.fragmentManager = supportFragmentManager;
        helper.containerId = R.id.fragment_container;
        this.fragmentHelper = helper;
        // Registered with this activity as the lifecycle owner, so the menu follows the activity's
        // lifecycle.
        addMenuProvider(this.menuProvider, this);
        // Targeting covers five categories and is created fresh on every onCreate.
        AdsTargeting adsTargeting = new AdsTargeting(new CategoryType[]{CategoryType.LIGHTING_CALCULATIONS, CategoryType.ELECTRICAL_COST, CategoryType.COMPUTER_SCIENCE_CALCULATIONS, CategoryType.PV_CALCULATIONS, CategoryType.RASP_CONTROLLER});
        AdsHelper.Companion.getClass();
        // The helper is a static singleton built from the application context, so one instance is
        // shared by every activity. Each onCreate overwrites its interval and targeting.
        AdsHelper adsHelper2 = AdsHelper.instance;
        if (adsHelper2 == null) {
            Context applicationContext = getApplicationContext();
            AppUtils.checkNotNullValue(applicationContext, "context.applicationContext");
            adsHelper2 = new AdsHelper(applicationContext);
            AdsHelper.instance = adsHelper2;
        }
        adsHelper2.counter.interval = 180000L;
        adsTargeting.enabled = true;
        adsHelper2.targeting = adsTargeting;
        this.adsHelper = adsHelper2;
    }
}
