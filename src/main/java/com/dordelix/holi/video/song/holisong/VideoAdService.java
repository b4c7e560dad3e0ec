/*
 * Shows interstitial ads from AppLovin MAX and StartApp, falling back to StartApp when the MAX ad
 * is not ready. The two-argument constructor prepares one MAX interstitial, chosen by position,
 * plus a StartApp ad, while the one-argument constructor only initializes both SDKs. Callers first
 * show the ad_loader dialog and then, one second later, try the MAX ad. On the video path the
 * chosen video's id, title, position and list are kept in fields, so the player activity can be
 * started once the ad closes, fails or is skipped. Failed MAX loads are retried with a growing
 * delay.
 */
package com.dordelix.holi.video.song.holisong;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoAdService {


    /**
     * Video id, title, position and list for the pending player launch, written by
     * show_interstital_forVideo and read by TransferActivity from an ad callback.
     */
    String VideoId;
    String VideoTitle;
    int Position;
    ArrayList datalist;
    private Activity myActivity;
    private ad_loader ad_loader;
    private StartAppAd startAppInterstitial;


    private MaxInterstitialAd maxInterstitialAd_Main;
    private MaxInterstitialAd applovin_interstitialAd;
    /**
     * One retry counter per interstitial; it sets the backoff delay after a failed load and goes
     * back to zero once a load succeeds.
     */
    private int retryAttempt;
    private int retryAttemptMain;


    /**
     * Only initializes the AppLovin and StartApp SDKs; ad_loader and startAppInterstitial stay
     * null, so the show methods need an instance built with the two-argument constructor.
     */
    VideoAdService(Activity activity) {
        myActivity = activity;

        AppLovinSdk.getInstance( myActivity ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( myActivity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

            }
        } );


        StartAppSDK.init(activity, activity.getString(R.string.startappId), false);
        // Turns off the StartApp splash and automatic interstitials, leaving ad display to the
        // calls in this class.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        StartAppSDK.setUserConsent (myActivity,
                "pas",
                System.currentTimeMillis(),
                false);

    }


    /**
     * Position 1 prepares the interstitial used by the video path, and 2 prepares the one used by
     * loadAndShowAds(3). Both values also start loading the StartApp ad, and any other value loads
     * nothing. The argument is not stored in the Position field.
     */
    VideoAdService(Activity activity, int Position) {
        this.myActivity = activity;
        ad_loader = new ad_loader(activity);
        startAppInterstitial = new StartAppAd(myActivity);
        if (Position == 1) {
            applovin_createInterstitialAdMain();
            if (!startAppInterstitial.isReady()) {
                startAppInterstitial.loadAd();
            }
        } else if (Position == 2) {
            applovin_createInterstitialAd();
            if (!startAppInterstitial.isReady()) {
                startAppInterstitial.loadAd();
            }
        }
// Else keep everything Empty
    }


    public void ShowStartAppBack() {
        if (startAppInterstitial.isReady()) {
            startAppInterstitial.showAd();
        } else {
            startAppInterstitial.loadAd();
        }

    }


    /**
     * Shows the StartApp ad if it is loaded; otherwise it only starts a load, so nothing appears
     * on this call. The loader is closed on both branches.
     */
    public void createAndShowStartApp() {
        closeAdloader();
        if (startAppInterstitial.isReady()) {
            closeAdloader();
            startAppInterstitial.showAd();
        } else {
            closeAdloader();
            startAppInterstitial.loadAd();
        }
    }


    /**
     * Types other than 3 and 6 do nothing. Type 3 tries the MAX ad with StartApp as fallback, and
     * 6 goes straight to StartApp, each after the loader delay.
     */
    public void loadAndShowAds(int type) {
        if (type == 3) {
            ProgressDialog(3);
        } else if (type == 6) {
            ProgressDialog(6);
        }
    }


    /**
     * Either interstitial may be null, because the constructor creates at most one of them.
     */
    public void destroyAds() {
        if (applovin_interstitialAd != null) {
            applovin_interstitialAd.destroy();
        }
        if (maxInterstitialAd_Main != null) {
            maxInterstitialAd_Main.destroy();
        }
    }


    /**
     * new Handler() binds to the calling thread's Looper, so the ad call runs on that thread one
     * second after the loader dialog appears.
     */
    protected void ProgressDialog(final int type) {
        ad_loader.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (type == 3) {
                    show_applovin_interstital();
                } else if (type == 6) {
                    createAndShowStartApp();
                }
            }
        }, 1000);
    }



    private void applovin_createInterstitialAd() {
        applovin_interstitialAd = new MaxInterstitialAd( myActivity.getString(R.string.max_interstitial), myActivity);
        applovin_interstitialAd.loadAd();
    }
    private void applovin_createInterstitialAdMain() {
        maxInterstitialAd_Main = new MaxInterstitialAd( myActivity.getString(R.string.max_interstitial), myActivity);
        maxInterstitialAd_Main.loadAd();
    }

    /**
     * Needs an instance built with Position 2, as applovin_interstitialAd is created only there.
     * The listener is attached just before showing, so its reload and retry handling begins with
     * this display.
     */
    public void show_applovin_interstital() {
        if( applovin_interstitialAd.isReady() )
        {
            closeAdloader();
            applovin_interstitialAd.setListener( new MaxAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad)
                {
                    // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

                    // Reset retry attempt
                    retryAttempt = 0;
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error)
                {

                    closeAdloader();
                    // Interstitial ad failed to load
                    // Retry with exponentially higher delays, up to a maximum delay of 64 seconds

                    retryAttempt++;
                    // The wait is 2 to the power of min(6, attempts) seconds: attempt 1 waits 2 s,
                    // attempt 3 waits 8 s, and attempt 6 or later waits 64 s.
                    long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                    new Handler().postDelayed(new Runnable() {

                        public void run() {
                            applovin_interstitialAd.loadAd();
                        }
                    }, delayMillis );

                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {}

                @Override
                public void onAdClicked(final MaxAd ad) {}

                @Override
                public void onAdHidden(final MaxAd ad)
                {
                    closeAdloader();
                    // Interstitial ad is hidden. Pre-load the next ad
                    applovin_interstitialAd.loadAd();
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
                {
                    closeAdloader();
                }
            } );

            // Show Applovin Interstitial Ad
            applovin_interstitialAd.showAd();
        }

        else
        {
            closeAdloader();
            // Show Startapp Ad
            createAndShowStartApp();
        }
    }



    /**
     * Needs an instance built with Position 1, since maxInterstitialAd_Main is created only there.
     */
    public void show_applovin_interstitalMain() {
        // The player is opened from onAdHidden or onAdDisplayFailed here or from the StartApp
        // fallback, so every path ends in TransferActivity.
        if( maxInterstitialAd_Main.isReady() )
        {
            closeAdloader();
            maxInterstitialAd_Main.setListener( new MaxAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad)
                {
                    // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

                    // Reset retry attempt
                    retryAttemptMain = 0;
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error)
                {
                    closeAdloader();
                    // Interstitial ad failed to load
                    // Retry with exponentially higher delays, up to a maximum delay of 64 seconds

                    retryAttemptMain++;
                    // Same backoff as the other interstitial, counted separately in
                    // retryAttemptMain.
                    long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttemptMain ) ) );

                    new Handler().postDelayed(new Runnable() {

                        public void run() {
                            maxInterstitialAd_Main.loadAd();
                        }
                    }, delayMillis );
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {}

                @Override
                public void onAdClicked(final MaxAd ad) {}

                @Override
                public void onAdHidden(final MaxAd ad)
                {
                    closeAdloader();
                    // The player opens before the next ad is requested, using the fields saved by
                    // show_interstital_forVideo.
                    TransferActivity();
                    // Interstitial ad is hidden. Pre-load the next ad
                    maxInterstitialAd_Main.loadAd();
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
                {
                    closeAdloader();
                    TransferActivity();
                }
            } );

            // Show Applovin Interstitial Ad
            maxInterstitialAd_Main.showAd();
        }

        else
        {
            closeAdloader();
            // Show Startapp Ad
            createAndShowStartApp_Main();
        }


    }


    /**
     * The arguments are captured by the delayed Runnable and copied into fields only when it runs,
     * one second after the loader appears. ad_loader is null-checked because the one-argument
     * constructor never creates it.
     */
    public void show_AdLoader(String Videosid, String Title, int Position, ArrayList Arr_list) {

        if (ad_loader != null) {
            ad_loader.show();
        }

        new Handler().postDelayed(new Runnable() {
            public void run() {
                show_interstital_forVideo(Videosid, Title, Position, Arr_list);
            }
        }, 1000);
    }

    private void show_interstital_forVideo(String videosid, String title, int position, ArrayList arr_list) {

        // Stored in fields because TransferActivity runs later, from an ad callback, rather than
        // from this call.
        VideoId = videosid;
        VideoTitle = title;
        Position = position;
        datalist = arr_list;
        show_applovin_interstitalMain();
    }





//Starting the Video Player Activity

    private void TransferActivity(){
        // The extras use the keys Ids, Title, Position and arr. putParcelableArrayListExtra needs
        // the list's elements to be Parcelable.
        Intent intent = new Intent(myActivity, youtubeplayer.class);
        intent.putExtra("Ids",VideoId);
        intent.putExtra("Title",VideoTitle);
        intent.putExtra("Position",Position);
        intent.putParcelableArrayListExtra("arr", datalist);
        safedk_Activity_startActivity(myActivity, intent);
    }


    /**
     * Unlike createAndShowStartApp, an unready ad triggers no load here; the player opens at once
     * instead.
     */
    public void createAndShowStartApp_Main() {
        if (startAppInterstitial.isReady()) {
            closeAdloader();
            startAppInterstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    closeAdloader();
                    TransferActivity();
                }

                @Override
                public void adDisplayed(Ad ad) {


                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    closeAdloader();
                    TransferActivity();
                }
            });
        }  else {

            closeAdloader();
            TransferActivity();
        }
    }



    /**
     * ad_loader is null for instances built with the one-argument constructor, hence the check.
     * Dialog.dismiss allows repeated calls on a closed dialog.
     */
    void closeAdloader(){
        if(ad_loader != null){
            ad_loader.dismiss();
        }
    }

    /**
     * Logs the call before starting the activity; a null intent is dropped without starting
     * anything.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
