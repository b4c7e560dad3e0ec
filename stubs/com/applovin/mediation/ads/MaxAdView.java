// Stand-in for the AppLovin MAX SDK, which no registry serves: an empty banner view that never
// fills.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    /**
     * Does nothing here; the SDK's view fetches and shows a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
