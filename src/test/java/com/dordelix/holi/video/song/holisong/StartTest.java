/*
 * Checks the launch screen under Robolectric: its ad container holds a MaxAdView banner as the
 * first child, and the watch-video button starts MainActivity. Back opens the exit dialog, whose
 * No button closes it while the activity keeps running.
 */
package com.dordelix.holi.video.song.holisong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void showsBannerAndWatchVideoOpensMainActivity() {
        start activity = Robolectric.buildActivity(start.class).setup().get();
        ViewGroup ads = activity.findViewById(R.id.adscontainer);
        // Only the banner's type is checked, not any ad content.
        assertTrue(ads.getChildAt(0) instanceof MaxAdView);

        activity.findViewById(R.id.btnPlayvideo).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogAndNoDismissesIt() {
        start activity = Robolectric.buildActivity(start.class).setup().get();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof exit);
        assertTrue(dialog.isShowing());
        // The exit dialog must also hold the MREC view with this id.
        assertTrue(dialog.findViewById(R.id.startAppMrec) != null);

        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
