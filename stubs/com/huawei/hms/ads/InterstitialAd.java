// Stand-in for Huawei HMS Ads (com.huawei.hms.ads), which is not served: an interstitial ad. There
// is no ad service here, so a request never loads an ad and nothing is ever shown.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private String adId;
    private AdListener adListener;

    public InterstitialAd(Context context) {}

    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public boolean isLoading() { return false; }
    public boolean isLoaded() { return false; }
    public void loadAd(AdParam param) {}
    public void show(Activity activity) {}
}
