// Stand-in for the AppLovin MAX SDK, which no registry serves: an interstitial that is never
// ready, so loads and shows fill nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        // Always false here; the SDK reports true once an ad has loaded.
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
