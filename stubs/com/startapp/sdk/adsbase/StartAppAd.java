// Stand-in for the StartApp SDK, which no registry serves: an interstitial that is never ready,
// so loads and shows fill nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public boolean isReady() {
        // Always false here, unlike the SDK once an ad has loaded.
        return false;
    }

    public void loadAd() {
    }

    public void showAd() {
    }

    public void showAd(AdDisplayListener listener) {
    }
}
