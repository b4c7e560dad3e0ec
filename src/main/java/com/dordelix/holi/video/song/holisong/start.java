/*
 * Opening screen. onCreate loads a banner ad into the adscontainer view, creates the exit handler
 * and wires the Play Video button to open MainActivity. Back presses go to that exit handler
 * instead of closing the screen.
 */
package com.dordelix.holi.video.song.holisong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.safedk.android.utils.Logger;

public class start extends AppCompatActivity {

    MaxAdView max_adview;
    exit varExit;
    Button watchvideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        CreateBannerAd_Max();
        varExit=new exit(this);

        watchvideo=findViewById(R.id.btnPlayvideo);
        watchvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainintent=new Intent(start.this, MainActivity.class);
               safedk_start_startActivity(start.this,mainintent);
            }
        });
    }

    /**
     * Logs the call through the SafeDK logger, returns without effect for a null intent, and
     * otherwise starts the activity.
     */
    public static void safedk_start_startActivity(start activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dordelix/holi/video/song/holisong/start;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * The banner fills the container's width at a fixed pixel height taken from banner_height. It
     * is added to the container before loadAd, and bringToFront raises the container above its
     * siblings.
     */
    private void CreateBannerAd_Max() {
        max_adview = new MaxAdView(getResources().getString(R.string.max_banner), this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        max_adview.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        ViewGroup adsContainer = findViewById(R.id.adscontainer);
        adsContainer.addView(max_adview);
        max_adview.loadAd();
        adsContainer.bringToFront();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onBackPressed() {
       // Super is not called, so back does not finish this activity by itself; only the exit
       // object's show runs.
       varExit.show();
    }
    @Override
    protected void onDestroy() {
        // Releases the banner ad view when the activity is destroyed.
        if (max_adview != null) {
            max_adview.destroy();
        }
        super.onDestroy();
    }
}
