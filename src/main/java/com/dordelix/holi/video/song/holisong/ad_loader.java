/*
 * Full-screen dialog without a title bar that covers the screen while VideoAdService waits to show
 * an ad; it is dismissed through closeAdloader.
 */
package com.dordelix.holi.video.song.holisong;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

public class ad_loader extends Dialog {

    public RelativeLayout rlayout;
    public Activity varAct;
    public ad_loader(Activity obj) {
        super(obj);
        this.varAct = obj;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_loader);
        // The layout is sized after setContentView, so the window fills the screen in both
        // directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlayout = findViewById(R.id.ad_loader);


    }
}
