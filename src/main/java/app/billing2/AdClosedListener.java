package app.billing2;

import com.huawei.hms.ads.AdListener;

/**
 * Ignores closing, so unlike InterstitialAdListener it starts no reload.
 */
final public class AdClosedListener extends AdListener {
    public final InterstitialAdManager owner;

    public AdClosedListener(InterstitialAdManager s) {
        owner = s;
    }

    @Override
    public void onAdClosed() {
        // Nothing to do when the ad is closed.
    }
}
