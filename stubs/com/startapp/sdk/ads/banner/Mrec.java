// Stand-in for the StartApp SDK, which no registry serves: an empty MREC banner view that never
// fills.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Mrec extends FrameLayout {
    public Mrec(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the SDK's view loads an ad.
     */
    public void loadAd(int width, int height) {
    }
}
